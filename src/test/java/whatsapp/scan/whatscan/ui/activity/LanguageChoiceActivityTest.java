/*
 * Robolectric tests cover the app language: the first-run list, saving the choice in the
 * ConnectivityChecker singleton, and applying it with its layout direction. They also cover
 * restoring a saved language at the next start and changing it from the settings dialog. Screens
 * are built through ScreenTestSupport.behindCheck, which lets the build go on after initViews
 * throws; showList then rebuilds the list that initViews would fill. setUp clears two singletons
 * and moves the clock forward. tearDown resets the shared test state and restores the default
 * locale and LanguageUtils.locale, so later tests do not inherit a changed language.
 */
package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;
import android.app.Activity;
import app.config2.DelegatingFlagSource;
import app.dialog.LanguageDialog;
import app.ui.binding.ListContainerBinding;
import app.ui.binding.MainScreenBinding;
import databinding.ItemLanguageChoiceBinding;
import network.ConnectivityChecker;
import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsBralaTraActivity;
import whatsapp.scan.whatscan.ui.adapter.LanguageChoiceAdapter;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.ScreenTestSupport;

@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceActivityTest {
    /**
     * The JVM default locale at setup, restored in tearDown because several tests change the
     * default.
     */
    private Locale systemLocale;

    @Before
    public void setUp() {
        systemLocale = Locale.getDefault();
        // Clearing the static instances makes the next getInstance build them anew rather than
        // reuse ones left by an earlier test.
        ReflectionHelpers.setStaticField(ConnectivityChecker.class, "instance", null);
        ReflectionHelpers.setStaticField(DelegatingFlagSource.class, "instance", null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
    }

    @After
    public void tearDown() throws Exception {
        ScreenTestSupport.fresh();
        Locale.setDefault(systemLocale);
        LanguageUtils.locale = systemLocale;
    }

    /** Builds the screen; its signature check throws in initViews, the test goes on behind it. */
    private static <T extends Activity> T behindCheck(Class<T> type) {
        // Runs the remaining lifecycle steps (start, post-create, resume and visible) on the
        // controller from the support class, then returns the activity.
        return ScreenTestSupport.behindCheck(type, null).start().postCreate(null).resume().visible().get();
    }

    /** The list as initViews fills it after its check. */
    private static LanguageChoiceAdapter showList(LanguageChoiceActivity screen) {
        MainScreenBinding binding = (MainScreenBinding) screen.binding;
        // The new adapter is also stored in the screen's own field, so screen code that reads its
        // adapter sees this one.
        LanguageChoiceAdapter adapter = new LanguageChoiceAdapter();
        screen.adapter = adapter;
        binding.itemList.setLayoutManager(new LinearLayoutManager(screen));
        binding.itemList.setAdapter(adapter);
        // getAllLanguage is called by reflection; the list it returns is the data the rows show.
        adapter.setNewData(ReflectionHelpers.callInstanceMethod(screen, "getAllLanguage"));
        // The listener built from the screen turns a row click into the language change that the
        // tests check.
        adapter.listener = new ChoiceActivityListener(screen);
        // Measuring and laying out at 1080 by 4000 pixels gives the list room to bind every row
        // needed, including Arabic's, so findViewHolderForAdapterPosition returns a holder.
        binding.itemList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        binding.itemList.layout(0, 0, 1080, 4000);
        return adapter;
    }

    @Test
    public void firstRunChoiceIsSavedAppliedRightToLeftAndLeadsOn() {
        Locale.setDefault(Locale.ENGLISH);
        LanguageChoiceActivity screen = behindCheck(LanguageChoiceActivity.class);
        LanguageChoiceAdapter adapter = showList(screen);
        // Arabic's position in the shown list, which depends on which system language is moved to
        // the front.
        int arabic = adapter.getData().indexOf(LanguageUtils.Language.Arab);

        RecyclerView list = ((MainScreenBinding) screen.binding).itemList;
        ((ItemLanguageChoiceBinding) ((BaseAdapter.BaseBindingViewHolder) list.findViewHolderForAdapterPosition(0)).binding).llRoot.performClick();
        // Clicking the first row under an English default stores language code 0 and keeps the
        // layout left to right.
        assertEquals(0, ConnectivityChecker.getInstance(screen).languageCode);
        assertEquals(View.LAYOUT_DIRECTION_LTR, screen.getResources().getConfiguration().getLayoutDirection());

        BaseAdapter.BaseBindingViewHolder row = (BaseAdapter.BaseBindingViewHolder) list.findViewHolderForAdapterPosition(arabic);
        ((ItemLanguageChoiceBinding) row.binding).llRoot.performClick();
        assertEquals(arabic, adapter.selectedPosition);
        // Picking Arabic switches the configuration to right to left at once, before the choice is
        // confirmed.
        assertEquals(View.LAYOUT_DIRECTION_RTL, screen.getResources().getConfiguration().getLayoutDirection());
        // The raw direction is read by reflection because getLayoutDirection gives the resolved
        // value; the raw value shows that the root view itself was set to right to left.
        int rootDirection = ReflectionHelpers.callInstanceMethod(((MainScreenBinding) screen.binding).rootLayout, "getRawLayoutDirection");
        assertEquals(View.LAYOUT_DIRECTION_RTL, rootDirection);

        // The avatar image serves as the confirm button.
        screen.onClick(((MainScreenBinding) screen.binding).avatarImage);
        shadowOf(Looper.getMainLooper()).idle();

        // Dropping the singleton makes getInstance load it again from stored state, so the checks
        // below test what was saved, not the copy in memory.
        ReflectionHelpers.setStaticField(ConnectivityChecker.class, "instance", null);
        ConnectivityChecker saved = ConnectivityChecker.getInstance(screen);
        assertEquals(LanguageUtils.Language.Arab.ordinal(), saved.languageCode);
        assertTrue(saved.languageSelected);
        assertEquals("ar", MyApp.instance.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WhatsBralaTraActivity.class.getName(), next.getComponent().getClassName());
        // The next screen is opened with its flag extra set to true.
        assertTrue(next.getBooleanExtra(WhatsBralaTraActivity.EXTRA_FLAG, false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSavedRtlLanguageIsAppliedAtTheNextStart() {
        // Saves Arabic as the chosen language, then drops the singleton and reruns the
        // application's onCreate so a new start reads the choice back.
        ConnectivityChecker saved = ConnectivityChecker.getInstance(MyApp.instance);
        saved.languageSelected = true;
        saved.languageCode = LanguageUtils.Language.Arab.ordinal();
        saved.saveState(MyApp.instance, true);
        ReflectionHelpers.setStaticField(ConnectivityChecker.class, "instance", null);
        MyApp.instance.onCreate();
        MainActivity home = behindCheck(MainActivity.class);
        assertEquals("ar", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getResources().getConfiguration().getLayoutDirection());
        // The home screen's root view must also be right to left, not only the configuration.
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.binding.getRoot().getLayoutDirection());
    }

    @Test
    public void listPutsTheSystemLanguageFirstOnce() {
        // Malay with a Malaysian region is a system locale that has an entry in the list, so it
        // moves to the front.
        Locale.setDefault(new Locale("ms", "MY"));
        LanguageChoiceActivity screen = behindCheck(LanguageChoiceActivity.class);
        List<LanguageUtils.Language> list = ReflectionHelpers.callInstanceMethod(screen, "getAllLanguage");
        assertEquals(LanguageUtils.Language.Melayu, list.get(0));
        assertEquals(LanguageUtils.Language.values().length, list.size());
        // Moving it to the front must not leave a second copy further down.
        assertEquals(1, list.stream().filter(l -> l == LanguageUtils.Language.Melayu).count());

        // With French as the default, English comes first and every language still appears once.
        Locale.setDefault(Locale.FRENCH);
        // The same screen is asked again, so the order follows the current default on each call
        // rather than being fixed once.
        list = ReflectionHelpers.callInstanceMethod(screen, "getAllLanguage");
        assertEquals(LanguageUtils.Language.English, list.get(0));
        assertEquals(LanguageUtils.Language.values().length, list.size());
    }

    @Test
    public void settingsDialogChecksSavedLanguageAndChoiceRestartsHomeInIt() {
        ConnectivityChecker settings = ConnectivityChecker.getInstance(MyApp.instance);
        // Spanish is saved first so that the dialog has a checked entry other than the first row.
        settings.languageCode = LanguageUtils.Language.Spain.ordinal();
        settings.saveState(MyApp.instance, true);
        SettingsActivity screen = behindCheck(SettingsActivity.class);
        LanguageDialog dialog = new LanguageDialog(screen);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        ((ListContainerBinding) dialog.binding).root.performClick();
        // A click on the dialog's root closes it without saving a change or starting a screen.
        assertTrue(!dialog.isShowing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        dialog = new LanguageDialog(screen);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = ((ListContainerBinding) dialog.binding).list;
        assertEquals(LanguageUtils.Language.values().length, list.getAdapter().getCount());
        int spain = LanguageUtils.Language.Spain.ordinal();
        // Rows follow the enum order, so a language's ordinal is also its row position.
        assertTrue(((CheckedTextView) list.getAdapter().getView(spain, null, list)).isChecked());
        assertTrue(!((CheckedTextView) list.getAdapter().getView(0, null, list)).isChecked());

        int arabic = LanguageUtils.Language.Arab.ordinal();
        // Sends an item click whose position and id are both Arabic's ordinal.
        list.performItemClick(null, arabic, arabic);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!dialog.isShowing());
        assertEquals(arabic, ConnectivityChecker.getInstance(screen).languageCode);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is reopened with clear-top and single-top, so the running home instance is reused
        // and the screens above it are dropped. Only those two flags are masked out and compared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                home.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // The application-wide configuration also turns right to left, not only the settings
        // screen's.
        assertEquals(View.LAYOUT_DIRECTION_RTL, MyApp.instance.getResources().getConfiguration().getLayoutDirection());
    }
}
