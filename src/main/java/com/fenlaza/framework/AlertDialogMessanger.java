/*
 * Static helpers build dialogs and launch outside apps: a one-button alert, a store-or-app
 * launcher, and a parent gate. The gate inflates a keypad layout and shows a one-digit sum or
 * difference from random_eq, which stores its answer in the shared static res. All ten digit
 * buttons share one listener, which maps the pressed view id back to a digit through numbers and
 * getNumByIdR. A match opens the YouTube channel and a miss dismisses the dialog. The views and
 * dialog live in static fields, so each call of parentGateDialog replaces those of the previous
 * one.
 */
package com.fenlaza.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlaza.R;

public class AlertDialogMessanger {
    private static TextView view_eq;
    private static ImageButton b0;
    private static ImageButton b1;
    private static ImageButton b2;
    private static ImageButton b3;
    private static ImageButton b4;
    private static ImageButton b5;
    private static ImageButton b6;
    private static ImageButton b7;
    private static ImageButton b8;
    private static ImageButton b9;
    private static ImageButton exit_bt;
    private static AlertDialog.Builder dialog_builder;
    private static AlertDialog dialog;
    private static ImageView bg;
    private static final String youtubeUrl = "http://www.youtube.com/c/SampleKidsChannel?sub_confirmation=1";
    /**
     * Answer to the expression currently shown. random_eq writes it and the gate's button listener
     * reads it, so random_eq must run before any digit is pressed.
     */
    public static Integer res = 0;

    /**
     * The index in this array is the digit a button stands for, from n0 at index 0 through n9 at
     * index 9, which getNumByIdR relies on.
     */
    public static Integer[] numbers = {R.id.n0, R.id.n1, R.id.n2, R.id.n3, R.id.n4, R.id.n5, R.id.n6,
            R.id.n7, R.id.n8, R.id.n9};

    /**
     * Return AlertDialog
     *
     * @param context Context of calling Activity
     * @param title   title of alertDialog
     * @param message Message for ader dialog
     * @param icon    R.id image
     * @return ready AlertDialog
     */
    public static androidx.appcompat.app.AlertDialog alertDialog(Context context, String title, String message, int icon) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        // setCancelable(false) keeps back presses and outside taps from closing it, so the
        // negative button is the only way out.
        alertDialogBuilder.setTitle(title).setMessage(message).setIcon(icon).setCancelable(false)
                .setNegativeButton("\u041e\u041a", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        return alertDialogBuilder.create();
    }

    public static DialogPopup dialogPopupWellDone(RelativeLayout mainLayout) {
        DialogPopup dialogPopup = new DialogPopup(mainLayout);
        return new DialogPopup(mainLayout);
    }

    public static void startNewActivity(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds parent gate dialog window with random arithmetic expression.
     * Depends on response:
     * +correct answer opens the YouTube channel;
     * +wrong answer closes the dialog.
     *
     * @param context the application context
     * @param window not used
     * @param activity the activity providing a facility to create a dialog
     */
    public static void parentGateDialog(Context context, Window window, Activity activity) {
        //parent gate builder
        dialog_builder = new AlertDialog.Builder(context);

        //Инициализация
        LayoutInflater li = activity.getLayoutInflater();
        View view = li.inflate(R.layout.gate_alert, null);
        view_eq = (TextView) view.findViewById(R.id.view_eq);

        //set eqv
        view_eq.setText(random_eq().toString());

        //set buttons
        b0 = (ImageButton) view.findViewById(R.id.n0);
        b1 = (ImageButton) view.findViewById(R.id.n1);
        b2 = (ImageButton) view.findViewById(R.id.n2);
        b3 = (ImageButton) view.findViewById(R.id.n3);
        b4 = (ImageButton) view.findViewById(R.id.n4);
        b5 = (ImageButton) view.findViewById(R.id.n5);
        b6 = (ImageButton) view.findViewById(R.id.n6);
        b7 = (ImageButton) view.findViewById(R.id.n7);
        b8 = (ImageButton) view.findViewById(R.id.n8);
        b9 = (ImageButton) view.findViewById(R.id.n9);
        exit_bt = (ImageButton) view.findViewById(R.id.exit);


        //Layout & window
        dialog_builder.setView(view);
        dialog = dialog_builder.create();
        // The transparent background lets the layout's own art show without the default dialog
        // frame. These window settings come after create, since getWindow belongs to the built
        // dialog, and before show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.show();

        //set the default backgr
        bg = (ImageView) view.findViewById(R.id.bgr);

        exit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogMessanger.dialog.dismiss();
            }
        });

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // res unboxes for the comparison. Example: random_eq shows 3 + 4 = and sets res to
                // 7, and tapping n7 gives getId 7, a match.
                if (res == getId(v)) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(youtubeUrl));
                    // Tries the YouTube app's PlayerActivity, then its WatchActivity. If neither
                    // exists, any app that handles the link, such as a browser, opens it.
                    i.setClassName("com.google.android.youtube", "com.google.android.youtube.PlayerActivity");
                    try {
                        context.startActivity(i);
                    } catch (ActivityNotFoundException ex) {
                        try {
                            i.setClassName("com.google.android.youtube", "com.google.android.youtube.WatchActivity");
                            context.startActivity(i);
                        } catch (ActivityNotFoundException ex2) {
                            Intent i1 = new Intent(Intent.ACTION_VIEW);
                            i1.setData(Uri.parse(youtubeUrl));
                            context.startActivity(i1);
                        }
                    }
                } else {
                    AlertDialogMessanger.dialog.dismiss();
                }
            }
        };
        b0.setOnClickListener(click);
        b1.setOnClickListener(click);
        b2.setOnClickListener(click);
        b3.setOnClickListener(click);
        b4.setOnClickListener(click);
        b5.setOnClickListener(click);
        b6.setOnClickListener(click);
        b7.setOnClickListener(click);
        b8.setOnClickListener(click);
        b9.setOnClickListener(click);

    }
    //get id by click on v
    protected static int getId(View v) {
        return getNumByIdR(v.getId());
    }

    //get id from r
    private static int getNumByIdR(int id) {
        // Linear search over numbers. An id not found returns 0, the same as button n0.
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] == id) {
                return i;
            }
        }
        return 0;
    }

    //get random eq+ or -
    protected static String random_eq() {
        String[] eq = {"+","-","+","-"};
        // Math.random() * 3 gives indices 0 to 2 only, so + (indices 0 and 2) comes up about two
        // times in three and - about one in three.
        String type_eq = eq[(int) (Math.random() * 3)];
        int a, b, c;
        String bac;
        do {
            // a and b range from 0 to 8. A sum of 10 or more, such as 6 + 5 = 11, loops for a new
            // pair, so every answer is a single digit that one button can enter.
            a = (int) (Math.random() * 9);
            b = (int) (Math.random() * 9);
            if (type_eq.equals("+")) {
                c = a + b;
                if (c < 10) {
                    bac = a + " + " + b + " = ";
                    res = c;
                    break;
                }
            } else {
                // Subtraction always finishes on the first pass and puts the larger operand first,
                // so the result is 0 to 8 and never negative. Equal operands give b - a = 0.
                if (a > b) {
                    bac = a + " - " + b + " = ";
                    res = a - b;
                    break;
                } else {
                    bac = b + " - " + a + " = ";
                    res = b - a;
                    break;
                }
            }
        } while (true);
        return bac;
    }

}
