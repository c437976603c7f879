/*
 * Base activity that launches other activities by class and serves itself as the FragmentActivity
 * for FragmentManagerProvider callers.
 */
package app.base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import lifecycle.FragmentManagerProvider;

public class BaseActivity extends AppCompatActivity implements FragmentManagerProvider {

    public final void openActivity(Class<?> cls) {
        // Explicit Intent with no extras or flags, started from this activity's context.
        startActivity(new Intent(this, cls));
    }

    @Override
    public FragmentActivity fragmentManager() {
        return this;
    }
}
