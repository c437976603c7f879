package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Gives the components a registrar contributes. */
public interface RegistrarProcessor {
    List processRegistrar(ComponentRegistrar componentRegistrar);
}
