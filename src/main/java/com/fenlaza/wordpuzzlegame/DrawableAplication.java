package com.fenlaza.wordpuzzlegame;

import android.content.Context;
import android.widget.ImageView;

import com.fenlaza.framework.DisplayConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Builds the pieces of a word. The image of a letter is "index.png" in the folder, index being
 * the letter's place in Letters.letters. Places are in pixels of a 480x800 design, scaled.
 */
public class DrawableAplication {

    private static final int SIZE = 67;
    private static final int SLOTS_Y = 460;

    private Context context;

    public DrawableAplication(Context context) {
        this.context = context;
    }

    /**
     * One slot per letter, in a row under the picture.
     */
    public Piece[] createTransparentWordToPieces(String folder, String word) {
        Piece[] pieces = new Piece[word.length()];
        for (int i = 0; i < pieces.length; i++) {
            pieces[i] = createPiece(folder, word.charAt(i), getX(word, i), (int) (SLOTS_Y * DisplayConfiguration.scaleY));
        }
        return pieces;
    }

    /**
     * One letter per letter of the word, in a shuffled row below the slots; each view's id is its
     * index in the array.
     */
    public Piece[] createWordToPieces(String folder, String word) {
        List<Integer> columns = new ArrayList<>();
        for (int i = 0; i < word.length(); i++) {
            columns.add(i);
        }
        Collections.shuffle(columns);
        int y = (int) (SLOTS_Y * DisplayConfiguration.scaleY + 100 * DisplayConfiguration.scaleX);
        Piece[] pieces = new Piece[word.length()];
        for (int i = 0; i < pieces.length; i++) {
            pieces[i] = createPiece(folder, word.charAt(i), getX(word, columns.get(i)),
                    y + new Random().nextInt((int) (40 * DisplayConfiguration.scaleX) + 1));
            pieces[i].getImage().setId(i);
        }
        return pieces;
    }

    private int getX(String word, int column) {
        return (int) (((480 - word.length() * SIZE) / 2 + column * SIZE) * DisplayConfiguration.scaleX);
    }

    private Piece createPiece(String folder, char c, int x, int y) {
        // The words are lower case, the UA and EN alphabets upper case.
        int letter = Letters.letters.toLowerCase().indexOf(Character.toLowerCase(c));
        ImageView image = new ImageView(context);
        try {
            image.setImageBitmap(BackgroundDrawable.loadBitmap(context, folder + "/" + letter + ".png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new Piece(image, x, y, letter);
    }
}
