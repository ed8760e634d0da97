/* Stand-in for the ERP platform (host), not the platform's code. */
package com.zaldator.host;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.ImageLocal;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

/** Keeps uploaded images in the table "image"; the new image's code is the given code and its id. */
public class ImageEJB implements ImageLocal {

    @Override
    public String uploadImage(String code, InputStream in) {
        try (in) {
            SqlTable image = new SqlTable();
            image.addRow();
            image.setValue(1, "data", in.readAllBytes());
            long id = Db.saveRow("image", image, 1);
            String imgCode = code + "-" + id;
            image.setString(1, "code", imgCode);
            Db.saveRow("image", image, 1);
            return imgCode;
        } catch (IOException | SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
