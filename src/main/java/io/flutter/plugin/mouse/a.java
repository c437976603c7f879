/*
 * Sets the delegate's pointer icon for each shape name the channel sends. The name maps to an int
 * through a static map that is built on first use and shared by all instances. The delegate then
 * turns that int into a PointerIcon.
 */
package io.flutter.plugin.mouse;

import android.annotation.TargetApi;
import android.view.PointerIcon;

import ig.e_2;

import java.util.HashMap;

/**
 * 根据通道请求更改鼠标指针
 */
@TargetApi(24)
public class a {

    public final b_2 a_4;

    public static HashMap<String, Integer> b;
    
    public a(b_2 delegate, e_2 channel) {
        this.a_4 = delegate;
        channel.a = new e_2.b_2() {
            @Override
            public void a(String shape) {
                a.b_2 delegate = a.this.a_4;
                if (a.b == null) {
                    a.b = new MouseCursorPlugin$2(a.this);
                }
                // Shapes missing from the map fall back to 1000.
                int cursorType = a.b.getOrDefault(shape, 1000);
                delegate.setPointerIcon(a.this.a_4.b(cursorType));
            }
        };
    }
    
    public interface b_2 {

        PointerIcon b(int cursorType);

        void setPointerIcon(PointerIcon pointerIcon);
    }
}
