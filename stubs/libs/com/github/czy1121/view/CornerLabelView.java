// Stand-in for cornerlabelview (com.github.czy1121:cornerlabelview, not served): a plain view that
// shows its text (the layout's android:text) on a band across its top corner.
package com.github.czy1121.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CornerLabelView extends View {
    private final Paint band = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            int resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            String value = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            text = resId != 0 ? context.getText(resId) : value != null ? value : "";
        }
        band.setColor(0xFFC62828);
        label.setColor(Color.WHITE);
        label.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size == 0) return;
        canvas.save();
        canvas.rotate(45f, size / 2f, size / 2f);
        float h = size / 4f;
        canvas.drawRect(-size, size / 2f - h, 2 * size, size / 2f, band);
        label.setTextSize(h * 0.6f);
        canvas.drawText(text.toString(), size / 2f, size / 2f - h * 0.3f, label);
        canvas.restore();
    }
}
