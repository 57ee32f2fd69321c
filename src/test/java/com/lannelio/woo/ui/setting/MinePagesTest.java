/*
 * Exercises the pages behind the Mine tab for account u1001, each built directly with Robolectric
 * after the Google sign-in done in setup. Setup also keeps the main-screen intent that sign-in
 * started and waits until the IM client's account is im1001, so pages that touch IM start signed
 * in. Each test checks what the page shows and then the backend's stored user record through
 * server.user, or stops the server to drive a failure path. Picture pickers are answered by
 * pickPicture with a temporary file, and toasts, popups and started activities are read through
 * Robolectric shadows.
 */
package com.lannelio.woo.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static app.AppHost.await;
import static app.AppHost.nextStartedActivity;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woo.ui.login_index.LoginIndexActivity;
import com.lannelio.woo.ui.main.MainActivity;
import com.lannelio.woo.ui.main.UploadPhotoActivity;
import com.lannelio.woo.ui.userinfo.UploadAvatarActivity;
import com.lannelio.woodata.local.KeyValueData;
import com.lannelio.wooui.ui.ScanImageActivity;
import com.netease.nimlib.sdk.ImCloud;
import com.woolookme.woo.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.AppHost;
import app.main.listener.MineFragment;
import server.BackendServer;

/** The user's own pages behind the Mine tab: Amy (u1001) signed in with her Google account. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    private BackendServer server;
    /**
     * The intent sign-in started, kept so the avatar test can open the main screen with the extras
     * it really gets.
     */
    private Intent mainScreen;

    @Before
    public void signIn() throws Exception {
        server = AppHost.startBackend();
        AppHost.signInWithGoogle("g-1001", "google-token");
        // Consuming the start here keeps later nextStartedActivity calls from seeing the sign-in's
        // main screen.
        mainScreen = nextStartedActivity();
        // The IM login finishes after sign-in returns, so tests wait for the account before
        // touching IM.
        await(() -> "im1001".equals(ImCloud.INSTANCE.account));
    }

    @After
    public void stopBackend() {
        AppHost.stopBackend(server);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Rows are bound only after layout, so the holder is null at first; await holds until the
        // position is laid out before the TextView inside it is read.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void editInfoSavesTheProfile() {
        EditInfoActivity page = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_nickname)).setText("Amelia");
        // Saving finishes the page once the backend accepts, so isFinishing marks the reply; the
        // stored nickname then proves the edit reached the server.
        page.findViewById(R.id.tv_save).performClick();
        await(page::isFinishing);
        assertEquals("Amelia", server.user("u1001").get("nickname").getAsString());
    }

    @Test
    public void aFailedSaveHidesTheLoadingAndSaysSo() {
        EditInfoActivity page = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        // With the server down the save request fails: the page must drop its loading view, toast
        // the network error and stay open.
        server.stop();
        page.findViewById(R.id.tv_save).performClick();
        await(() -> text(R.string.network_is_not_available).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.loadingShown(page));
        assertFalse(page.isFinishing());
    }

    @Test
    public void accountInformationListsBindsAndSetsAPassword() {
        UserInformationActivity page = Robolectric.buildActivity(UserInformationActivity.class).setup().get();
        // The info list fills from a request; it has three children once loaded, with the nickname
        // line at index 1.
        await(() -> page.vb.llInfo.getChildCount() == 3);
        assertEquals("nickname: Amy", ((TextView) page.vb.llInfo.getChildAt(1)).getText().toString());
        // Binding flips the status text to the unlink label and toasts bind_success.
        page.vb.tvBindStatus.performClick();
        await(() -> text(R.string.unlink).contentEquals(page.vb.tvBindStatus.getText()));
        assertEquals(text(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        page.vb.etPassword.setText("secret");
        page.findViewById(R.id.tv_set_password).performClick();
        await(() -> text(R.string.password_set).equals(ShadowToast.getTextOfLatestToast()));
        // The backend stores the password exactly as typed in the field.
        assertEquals("secret", server.user("u1001").get("password").getAsString());
    }

    @Test
    public void myLevelShowsTheLevelAndTheTableUnderItsHeader() {
        MyLevelActivity page = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        // Six rows, the first of which holds the table's header text in its number column.
        await(() -> page.adapter.getItemCount() == 6);
        RecyclerView table = page.findViewById(R.id.rv_level);
        assertEquals(text(R.string.QuantityConsumed), rowText(table, 0, R.id.tv_LevelNum));
        // Level labels are the levelQ string with the number appended: level 1 in row 1, with
        // consumption 100, and the user's own level 0 in tv_my_level.
        assertEquals(text(R.string.levelQ) + 1, rowText(table, 1, R.id.tv_level));
        assertEquals("100", rowText(table, 1, R.id.tv_LevelNum));
        assertEquals(text(R.string.levelQ) + 0, ((TextView) page.findViewById(R.id.tv_my_level)).getText().toString());
    }

    private static PopupWindow switchDialog(SettingActivity page) {
        // Each call taps the switch button again and returns the newest popup after asserting it
        // shows.
        page.findViewById(R.id.tv_switch_account).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void switchingAccountAsksThenSignsOutToTheLauncher() {
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class).setup().get();
        PopupWindow popup = switchDialog(page);
        // Cancel only closes the dialog: the page stays open and the single sign-in token survives
        // on the server.
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(!popup.isShowing() && !page.isFinishing());
        assertEquals(1, server.tokens.size());
        // Confirm signs out: the launcher starts, the server drops the token, and the IM account
        // and stored login info are both cleared.
        switchDialog(page).getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginIndexActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(server.tokens.isEmpty());
        assertNull(ImCloud.INSTANCE.account);
        assertNull(KeyValueData.getInstance().getLoginInfo());
    }

    /** Answers the picker the page started with a picture of the device. */
    private static void pickPicture(android.app.Activity page) throws java.io.IOException {
        // Takes the page's pending start-for-result so the result can be answered to the very
        // request the page made.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File picture = File.createTempFile("picture", ".png");
        // The file holds only a PNG signature prefix, enough for a file to pick but not a complete
        // image.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // receiveResult hands RESULT_OK with the file's Uri to the page's onActivityResult, as a
        // real picker would.
        shadowOf(page).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void aPickedAvatarIsUploadedAndShownThenOnTheMineTab() throws Exception {
        UploadAvatarActivity page = Robolectric.buildActivity(UploadAvatarActivity.class).setup().get();
        page.findViewById(R.id.tv_pick).performClick();
        pickPicture(page);
        // iconUrl fills once the upload succeeds, and it must equal the icon the backend stored
        // for the user.
        await(() -> page.iconUrl != null && !page.iconUrl.isEmpty());
        assertEquals(server.user("u1001").get("icon").getAsString(), page.iconUrl);
        // Built from the sign-in intent saved in setup, the main screen's Mine tab must then load
        // the new icon as its smallIcon.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainScreen).setup().get();
        main.findViewById(R.id.menu_mine).performClick();
        // The fragments are searched because MineFragment is present only after the tab click, and
        // its user data arrives asynchronously.
        await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(tab -> tab instanceof MineFragment
                && ((MineFragment) tab).viewModel.userInfoData.getValue() != null
                && page.iconUrl.equals(((MineFragment) tab).viewModel.userInfoData.getValue().smallIcon)));
    }

    @Test
    public void myPhotosAddATileThenUploadAndOpenEachPhoto() throws Exception {
        UploadPhotoActivity page = Robolectric.buildActivity(UploadPhotoActivity.class).setup().get();
        // With no photos stored the list holds just the add tile at position 0.
        await(() -> page.adapter.getItemCount() == 1 && page.adapter.getData().get(0).isAddPhoto);
        RecyclerView photos = page.vb.rvPhoto;
        await(() -> photos.findViewHolderForAdapterPosition(0) != null);
        // Tapping the add tile starts the picture picker answered below.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        pickPicture(page);
        // After the upload the list holds the add tile plus one photo, and the backend's photos
        // array has one entry.
        await(() -> page.adapter.getItemCount() == 2);
        assertEquals(1, server.user("u1001").getAsJsonArray("photos").size());
        await(() -> photos.findViewHolderForAdapterPosition(1) != null);
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping a photo opens the image viewer.
        Intent scan = nextStartedActivity();
        assertEquals(ScanImageActivity.class.getName(), scan.getComponent().getClassName());
        // row 1 is the first photo, after the add tile
        assertEquals(0, scan.getIntExtra("position", -1));
    }

    @Test
    public void photosThatFailToLoadShowTheErrorView() {
        // The server property is set before the page is built, so its photo request goes to this
        // address, where the test expects it to fail.
        System.setProperty("app.server", "http://127.0.0.1:9");
        UploadPhotoActivity page = Robolectric.buildActivity(UploadPhotoActivity.class).setup().get();
        // The failure shows the error view, hides the photo list and toasts the network message.
        await(() -> page.vb.photoView.getRoot().getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, page.vb.rvPhoto.getVisibility());
        assertEquals(text(R.string.network_is_not_available), ShadowToast.getTextOfLatestToast());
    }
}
