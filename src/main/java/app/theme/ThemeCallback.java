package app.theme;

import viewbinding.ViewBinder;

/** Styles a binding for the dark or the light theme (see app.web.ThemeStyle.dispatchResult). */
public interface ThemeCallback<T extends ViewBinder> {

    default void onDarkTheme(T binding) {
    }

    default void onLightTheme(T binding) {
    }
}
