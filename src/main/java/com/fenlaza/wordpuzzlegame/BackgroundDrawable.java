/*
 * Loads asset images onto views: a random file of a folder as a background, or a given path into
 * an ImageView.
 */
package com.fenlaza.wordpuzzlegame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Random;

public class BackgroundDrawable {

    public void setRandomBackground(Context context, View view, String folder) {
        try {
            String[] files = new AssetsFileLoader(context).getNameFiles(folder);
            // list gives bare names, so the folder is put back in front; an empty folder makes
            // nextInt(0) throw IllegalArgumentException, which the catch does not take.
            Bitmap bitmap = loadBitmap(context, folder + "/" + files[new Random().nextInt(files.length)]);
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        } catch (IOException e) {
            // On a read error the view keeps its old background.
            e.printStackTrace();
        }
    }

    public void setBg(Context context, ImageView view, String path) {
        try {
            view.setImageBitmap(loadBitmap(context, path));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static Bitmap loadBitmap(Context context, String path) throws IOException {
        return BitmapFactory.decodeStream(context.getAssets().open(path));
    }
}
