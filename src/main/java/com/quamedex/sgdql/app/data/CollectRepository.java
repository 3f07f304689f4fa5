/*
 * Static access to the catalogue rows stored with LitePal. importCatalogue fills the table once
 * from a tab-separated asset at app start. The other methods read rows by type, tag, title or
 * collect state. updateState writes the state, and 1 means collected, as getCollected reads it.
 */
package com.quamedex.sgdql.app.data;

import android.content.Context;

import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * The catalogue and its collect state, kept in the store.
 */
public class CollectRepository {

    /**
     * Reads assets/catalogue.tsv into the store on first start. Columns: type, title, movieType,
     * rating, actors, img, movieContentType, content, des.
     */
    public static void importCatalogue(Context context) {
        // Any existing row skips the import, so the asset is read only into an empty table and
        // later changes to it are never merged.
        if (LitePal.count(DataModel.class) > 0) {
            return;
        }
        List<DataModel> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("catalogue.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // A limit of -1 keeps trailing empty cells, so a line whose content and des are
                // empty still splits into nine cells; a line with fewer cells throws an index
                // exception.
                String[] c = line.split("\t", -1);
                DataModel model = new DataModel();
                model.type = c[0];
                model.title = c[1];
                model.movieType = c[2];
                model.rating = c[3];
                model.actors = c[4];
                model.img = c[5];
                model.movieContentType = c[6];
                model.content = c[7];
                model.des = c[8];
                rows.add(model);
            }
        } catch (IOException e) {
            // A read failure is rethrown unchecked, so app start fails and no rows are saved.
            throw new IllegalStateException("catalogue.tsv", e);
        }
        // The rows are saved together only after the whole file has been parsed.
        LitePal.saveAll(rows);
    }

    public static void updateState(long id, int state) {
        // Matches by id, so at most one row changes; an unknown id changes nothing.
        for (DataModel model : LitePal.where("id=?", String.valueOf(id)).find(DataModel.class)) {
            model.state = state;
            model.save();
        }
    }

    public static List<DataModel> getCollected() {
        return LitePal.where("state=?", "1").find(DataModel.class);
    }

    public static List<DataModel> queryByType(String type) {
        return LitePal.where("type=?", type).find(DataModel.class);
    }

    /** Rows whose movieType holds the tag. */
    public static List<DataModel> queryByTag(String tag) {
        return LitePal.where("movieType like ?", "%" + tag + "%").find(DataModel.class);
    }

    /** Rows whose title holds the text. */
    public static List<DataModel> search(String title) {
        return LitePal.where("title like ?", "%" + title + "%").find(DataModel.class);
    }

    public static List<DataModel> getAll() {
        return LitePal.findAll(DataModel.class);
    }
}
