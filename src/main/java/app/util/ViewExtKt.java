/*
 * Attaches a click callback to a view by wrapping it in a Kotlin function and handing that
 * function to SafeClickListener.
 */
package app.util;

import kotlin.Unit;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewExtKt {
    public static final void setOnSafeClickListener(View view, final Function1<? super View, Unit> onSafeClick) {
        // Wraps the callback as a Kotlin function for the click listener
        final class ClickForwarder extends kotlin.jvm.internal.Lambda implements Function1 {
            ClickForwarder() {
                super(1);
            }

            public final void invoke(View it) {
                onSafeClick.invoke(it);
            }

            @Override
            public Object invoke(Object o) {
                // This bridge overload is what Function1 callers reach; it casts the argument to
                // View and returns Unit.
                invoke((View) o);
                return Unit.INSTANCE;
            }
        }
        view.setOnClickListener(new SafeClickListener(new ClickForwarder()));
    }

}
