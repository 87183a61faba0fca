/*
 * Builds a popup from six ImageViews laid over a caller-supplied RelativeLayout: a background,
 * back, next and refresh buttons, and two present images. The constructor adds the views, assigns
 * drawables, then sizes and places them on a 480-wide design grid through DisplayConfiguration,
 * and finally hides them. DisplayConfiguration's scale factors must therefore already be set when
 * the constructor runs. Callers attach click handling through the button getters and show or hide
 * the whole group with setVisibility(boolean).
 */
package com.fenlaza.framework;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlaza.R;

import java.util.ArrayList;
import java.util.List;

public class DialogPopup {

    private RelativeLayout rootLayout;

    private ImageView buttonNext;
    private ImageView buttonRefresh;
    private ImageView buttonBack;
    private ImageView dialogPopup;
    private ImageView present;
    private ImageView presentPet;
    /**
     * Keeps the views in drawing order, background first, so re-adding them in this order keeps
     * the buttons and presents above the dialog image.
     */
    private List<ImageView> viewList = new ArrayList<>();

    public DialogPopup( RelativeLayout rootLayout) {


        this.rootLayout = rootLayout;

        addViewsToLayout();
        addResources();
        // Must run after addViewsToLayout: a new view gets layout params only when it is added to
        // a parent, and the sizing helpers write straight into getLayoutParams().
        setSizeAndPosition();
        setVisibility(View.GONE);
    }

    private  void addViewsToLayout(){

        buttonNext = new ImageView(rootLayout.getContext());
        buttonRefresh= new ImageView(rootLayout.getContext());
        buttonBack= new ImageView(rootLayout.getContext());
        dialogPopup= new ImageView(rootLayout.getContext());
        present= new ImageView(rootLayout.getContext());
        presentPet= new ImageView(rootLayout.getContext());


        rootLayout.addView(dialogPopup);
        rootLayout.addView(buttonNext);
        rootLayout.addView(buttonBack);
        rootLayout.addView(buttonRefresh);
        rootLayout.addView(present);
        rootLayout.addView(presentPet);

        viewList.add(dialogPopup);
        viewList.add(buttonNext);
        viewList.add(buttonBack);
        viewList.add(buttonRefresh);
        viewList.add(present);
        viewList.add(presentPet);

    }

    private void addResources(){

        if (dialogPopup != null) {

            dialogPopup.setImageResource(R.drawable.dialog_bg);
            buttonBack.setImageResource(R.drawable.dialog_button_back);
            buttonNext.setImageResource(R.drawable.dialog_button_next);
            buttonRefresh.setImageResource(R.drawable.dialog_button_refresh);
            present.setImageResource(R.drawable.dialog_box_open);
            presentPet.setImageResource(R.drawable.dialog_present);

        }

    }


    private void setSizeAndPosition(){

        // Both dimensions scale by scaleX to keep each image's aspect ratio; on a 1080-wide screen
        // (scaleX 2.25) the 55x55 buttons become 123x123 pixels.
        DisplayConfiguration.setSizeViewScale(dialogPopup, 480, 454);
        DisplayConfiguration.setSizeViewScale(buttonBack, 55, 55);
        DisplayConfiguration.setSizeViewScale(buttonNext, 55, 55);
        DisplayConfiguration.setSizeViewScale(buttonRefresh, 80, 80);
        DisplayConfiguration.setSizeViewScale(present, 110, 110);
        DisplayConfiguration.setSizeViewScale(presentPet, 139, 182);


        // Margins scale x by scaleX and y by scaleY, so vertical placement stretches with screen
        // height while sizes follow width.
        DisplayConfiguration.setPositionScaleXNotY(dialogPopup, 0, 172);
        DisplayConfiguration.setPositionScaleXNotY(buttonBack, 140, 480);
        DisplayConfiguration.setPositionScaleXNotY(buttonNext, 280, 480);
        DisplayConfiguration.setPositionScaleXNotY(buttonRefresh, 195, 490);
        DisplayConfiguration.setPositionScaleXNotY(present, 78, 333);
        DisplayConfiguration.setPositionScaleXNotY(presentPet, 205, 300);


    }


    public void setSizeToAllByPercent(int percent){


    }



    public void setVisibility(boolean isVisible){

        if(isVisible){
            // re-adding brings the dialog views to the front
            for (ImageView view: viewList) {
                rootLayout.removeView(view);
                rootLayout.addView(view);
            }

            setVisibility(View.VISIBLE);
        }else {
            setVisibility(View.GONE);
        }

    }

    /**
     * Applies one visibility constant, VISIBLE or GONE, to every view in the list; the public
     * boolean overload is the entry point for callers.
     */
    private   void setVisibility(int phase){


        for (ImageView view: viewList) {
            view.setVisibility(phase);
        }

    }

    public ImageView getButtonNext() {
        return buttonNext;
    }

    public ImageView getButtonRefresh() {
        return buttonRefresh;
    }

    public ImageView getButtonBack() {
        return buttonBack;
    }
}
