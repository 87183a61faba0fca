package com.fenlaza.wordpuzzlegame;

import android.content.Context;

import java.io.IOException;

public class AssetsFileLoader {

    private Context context;

    public AssetsFileLoader(Context context) {
        this.context = context;
    }

    /**
     * Names of the files in an assets folder, without the folder.
     */
    public String[] getNameFiles(String folder) throws IOException {
        return context.getAssets().list(folder);
    }
}
