/*
 * Supplies a FragmentActivity through a method named fragmentManager.
 */
package lifecycle;

import androidx.fragment.app.FragmentActivity;

public interface FragmentManagerProvider {

    FragmentActivity fragmentManager();
}
