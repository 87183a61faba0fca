package com.fenlaza.u430nimalspuzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads a puzzle: each &lt;piece image="..." x="" y="" bx="" by=""/&gt; names its image in the
 * same folder, its place in the picture (x, y) and on the board (bx, by), in design units. The
 * image's size in pixels is its size in design units.
 */
public class XMLParser {

    public static Piece[] openXML(Context context, String folder, String xmlName) {
        try {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(context.getAssets().open(folder + xmlName)).getElementsByTagName("piece");
            Piece[] pieces = new Piece[nodes.getLength()];
            for (int i = 0; i < pieces.length; i++) {
                Element element = (Element) nodes.item(i);
                Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open(folder + element.getAttribute("image")));
                ImageView imageView = new ImageView(context);
                imageView.setImageBitmap(bitmap);
                pieces[i] = new Piece(imageView, bitmap.getWidth(), bitmap.getHeight(),
                        getInt(element, "x"), getInt(element, "y"), getInt(element, "bx"), getInt(element, "by"));
            }
            return pieces;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int getInt(Element element, String name) {
        return Integer.parseInt(element.getAttribute(name));
    }
}
