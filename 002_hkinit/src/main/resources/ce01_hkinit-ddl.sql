create table if not exists hkinitachm (
  id bigint auto_increment primary key,
  code varchar(100),
  mess varchar(200),
  step double precision,
  canSkip boolean,
  installCount bigint
);

create table if not exists hkinitebiscan (
  id bigint auto_increment primary key,
  code varchar(100),
  name varchar(200),
  tables varchar(2000),
  result varchar(4000),
  outputJson varchar(1000000)
);
