/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.host;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.net.spi.URLStreamHandlerProvider;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app server's virtual file system: a vfs: URL names a resource on the class path (where the
 * deployed apps are), or else a file.
 */
public class VfsUrlHandlerProvider extends URLStreamHandlerProvider {

    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        if (!"vfs".equals(protocol)) {
            return null;
        }
        return new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() throws IOException {
                        String path = URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8);
                        InputStream in = VfsUrlHandlerProvider.class.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
                        if (in == null && new File(path).isFile()) {
                            in = Files.newInputStream(new File(path).toPath());
                        }
                        if (in == null) {
                            throw new FileNotFoundException(url.toString());
                        }
                        return in;
                    }
                };
            }
        };
    }
}
