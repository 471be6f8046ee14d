package app.util;

import ad.x_2;

import android.view.View;

import md.l_2;

public final class ViewExtKt {
    public static final void setOnSafeClickListener(View view, final l_2<? super View, x_2> onSafeClick) {
        // Wraps the callback as a Kotlin function for the click listener
        final class ClickForwarder extends nd.l_2 implements l_2 {
            ClickForwarder() {
                super(1);
            }

            public final void invoke(View it) {
                onSafeClick.b(it);
            }

            @Override
            public Object b(Object o) {
                // The cast means only a View may be passed in; anything else throws
                // ClassCastException.
                invoke((View) o);
                return x_2.a;
            }
        }
        view.setOnClickListener(new SafeClickListener(0, new ClickForwarder(), 1, null));
    }

}
