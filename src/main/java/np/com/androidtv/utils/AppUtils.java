/*
 * Static UI helpers for converting sizes, turning text and times into display strings, and showing
 * confirmation and loading dialogs. The only shared state is the public enabled flag, which
 * isEnabled reads back and any caller may change.
 */
package np.com.androidtv.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import np.com.geniussystems.android.mobile.iptv.R;

public class AppUtils {
    public static boolean enabled = false;


    /**
     * Computes dp = px / (densityDpi / 160). For example, 100 px at densityDpi 320 gives 100 / 2 =
     * 50 dp.
     */
    public static float pxToDp(float px, Context context) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi;
        final float dp = px / (scale / 160f);
        return dp;
    }

    public static String readText(InputStream inStream) {
        try {
            // Reads, in one call, only as many bytes as available() reports, and decodes them with
            // the platform default charset. An IOException returns null.
            final int available = inStream.available();
            final byte[] bytes = new byte[available];
            inStream.read(bytes, 0, available);
            return new String(bytes);
        } catch (IOException e) {
        }

        return null;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * title is shown as the dialog message under a fixed question. Yes passes card to
     * callback.onDelete, and No only dismisses the dialog.
     */
    public static void showDeleteDialog(Context context, String title, DeleteCallback callback, Card card) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);

        builder.setTitle("Do you want to delete from continue watching.");
        builder.setMessage(title);

        builder.setPositiveButton("yes, Delete it.", (dialog, which) -> callback.onDelete(card));

        builder.setNegativeButton("No, Cancel it", (dialog, which) -> dialog.dismiss());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Parses yyyy-MM-dd HH:mm:ss and reformats it as the month abbreviation, the day, then 24-hour
     * time followed by the AM/PM marker. Text that does not parse logs a stack trace and returns
     * null.
     */
    public static String formatDate(String date) {

        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat targetFormat = new SimpleDateFormat("MMM dd, HH:mm aa");
        String formattedDate = null;
        try {
            Date parsedDate = originalFormat.parse(date);
            formattedDate = targetFormat.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return formattedDate;
    }

    /**
     * Each unit is the remainder after the larger unit: 3725 gives "1h 2min" and 125 gives "2min
     * 5sec". With days, only the day count is shown, and only when minutes (or, with hours,
     * seconds) are nonzero. 86460 gives "1 Day", while 90000 (1 day, 1 hour, 0 min, 0 sec) and
     * anything under a minute give an empty string.
     */
    public static String formatDuration(long secs) {
        int day = (int) TimeUnit.SECONDS.toDays(secs);
        long hours = TimeUnit.SECONDS.toHours(secs) - (day * 24);
        long minutes = TimeUnit.SECONDS.toMinutes(secs) - (TimeUnit.SECONDS.toHours(secs) * 60);
        long second = TimeUnit.SECONDS.toSeconds(secs) - (TimeUnit.SECONDS.toMinutes(secs) * 60);

        if (day > 0) {
            if (hours > 0) {
                if (minutes > 0) {
                    if (day == 1) return day + " Day";
                    return day + " Days";
                }
                if (second > 0) {
                    if (day == 1) return day + " Day";
                    return day + " Days";
                }
            } else {
                if (minutes > 0) {
                    if (day == 1) return day + " Day";
                    return day + " Days";
                }
            }
        } else {
            if (hours > 0) {
                return hours + "h " + minutes + "min";
            } else {
                if (hours <= 0 && minutes > 0) {
                    return minutes + "min " + second + "sec";
                }
            }
        }
        return "";
    }

    /**
     * Shows the dialog first, ignoring any failure to show, then clears the window background and
     * installs the dialog_loading layout. Neither the back key nor an outside touch dismisses it,
     * so the caller must dismiss it.
     */
    public static ProgressDialog createLoadingDialog(Context context) {
        final ProgressDialog dialog = new ProgressDialog(context);

        try {
            dialog.show();
        } catch (Exception ignored) {
        }

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
