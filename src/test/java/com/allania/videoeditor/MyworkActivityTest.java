/*
 * Drives MyworkActivity under Robolectric over real files written below a fixed external storage
 * folder. It then reads back which fragment sits in container_body, what its lists hold, and which
 * intents, dialogs and log lines came out. A fragment lists only what exists when it is shown, so
 * tests that add files later click the list button again to rebuild it. Every user action goes
 * through click or pressBack, which both run the main looper and lay the window out. Fragment
 * commits are asynchronous, and RecyclerView rows exist only after layout.
 */
package com.allania.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allania.videoeditor.activity.MyworkActivity;
import com.allania.videoeditor.fragment.GIFFragment;
import com.allania.videoeditor.fragment.ImageDetailFragment;
import com.allania.videoeditor.fragment.ImageFragment;
import com.allania.videoeditor.fragment.ImagePager;
import com.allania.videoeditor.fragment.OpenImage;
import com.allania.videoeditor.fragment.VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** What the "My Work" screens do, each driven through MyworkActivity over files written to external storage. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyworkActivityTest.AndroidPublicDirectory.class)
public class MyworkActivityTest {

    /** The fragments keep the storage path in static fields, so every test uses one folder, emptied before it. */
    private static final File STORAGE = new File("target/external-storage").getAbsoluteFile();
    /**
     * Root of every file the screens list; write creates folders below it, such as EditVideo,
     * ExtractGif or ExtractVideoImages/trip.
     */
    private static final File WORK = new File(STORAGE, "PictureVideoMaker");
    /**
     * Authority expected on the content URIs of shared or played files; assertProviderUri checks
     * it.
     */
    private static final String PROVIDER = "com.allania.videoeditor.provider";

    /**
     * Set by start; the helpers that find fragments and views throw a NullPointerException if
     * called before it.
     */
    private MyworkActivity activity;

    /** As on a device: the public directory lies under external storage and is not created when asked for. */
    @Implements(Environment.class)
    public static class AndroidPublicDirectory extends ShadowEnvironment {
        /**
         * Resolves a public directory type as a child of the external storage directory set in
         * emptyStorage, and does not create it.
         */
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            return new File(Environment.getExternalStorageDirectory(), type);
        }
    }

    /**
     * Deletes whatever an earlier test wrote, then points external storage at the same folder
     * again, so each test starts with no files.
     */
    @Before
    public void emptyStorage() {
        delete(STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
    }

    /**
     * With no saved state the activity opens on videos; each button then replaces the shown
     * fragment with one of its own type.
     */
    @Test
    public void startsOnTheVideoListAndReachesTheImageAndGifLists() {
        start();
        assertTrue(shown() instanceof VideoFragment);
        assertTrue(showList(R.id.btn_image) instanceof ImageFragment);
        assertTrue(showList(R.id.btn_gif) instanceof GIFFragment);
        assertTrue(showList(R.id.btn_video) instanceof VideoFragment);
    }

    /**
     * With no EditVideo folder the no-data text shows. After two files are written, clicking the
     * video button builds a fresh fragment that lists both. Names are sorted before comparing
     * because directory listing order is not fixed.
     */
    @Test
    public void videoListShowsTheEditedVideosOrNoData() throws IOException {
        start();
        assertEquals(View.VISIBLE, shownView(R.id.tv_no_data_present).getVisibility());

        write("EditVideo", "holiday.mp4");
        write("EditVideo", "party.mp4");
        showList(R.id.btn_video);
        assertEquals(View.GONE, shownView(R.id.tv_no_data_present).getVisibility());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(R.id.rv_edited_video_list).getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(R.id.rv_edited_video_list, i).findViewById(R.id.tv_video_name)).getText().toString());
        }
        Collections.sort(names);
        assertEquals(Arrays.asList("holiday.mp4", "party.mp4"), names);
    }

    @Test
    public void videoRowClickScansItAndPlaysItThroughTheProvider() throws IOException {
        write("EditVideo", "holiday.mp4");
        start();
        click(row(R.id.rv_edited_video_list, 0));

        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertProviderUri(play.getData(), "holiday.mp4");
    }

    @Test
    public void imageListShowsTheExtractedFoldersOrNoData() throws IOException {
        start();
        showList(R.id.btn_image);
        assertEquals(View.VISIBLE, shownView(R.id.tv_no_data_present).getVisibility());

        write("ExtractVideoImages/trip", "extracted_image001.jpg");
        showList(R.id.btn_image);
        assertEquals(View.GONE, shownView(R.id.tv_no_data_present).getVisibility());
        View folder = row(R.id.rv_extracted_images_list, 0);
        assertEquals("trip", ((TextView) folder.findViewById(R.id.tv_row_extracted_images_folder)).getText().toString());
    }

    @Test
    public void folderThumbnailOpensTheFolderFiles() throws IOException {
        write("ExtractVideoImages/trip", "extracted_image001.jpg");
        write("ExtractVideoImages/trip", "extracted_image002.jpg");
        openFolder();
        assertTrue(shown() instanceof ImageDetailFragment);
        assertEquals(2, list(R.id.rv_extracted_images_list).getAdapter().getItemCount());
    }

    @Test
    public void listsThatCannotBeReadShowNoData() throws IOException {
        write("", "EditVideo");
        write("", "ExtractGif");
        write("ExtractVideoImages", "notes.txt");
        // notes.txt is the only entry of ExtractVideoImages, so it is row 0 of the folder list;
        // opening it must show no data, and the GIF list must still open over a plain ExtractGif
        // file.
        openFolder();
        assertEquals(View.VISIBLE, shownView(R.id.tv_no_data_present).getVisibility());
        assertTrue(showList(R.id.btn_gif) instanceof GIFFragment);

        // ExtractVideoImages itself then becomes a plain file; the image list and a rebuilt video
        // list both fall back to no data.
        delete(new File(WORK, "ExtractVideoImages"));
        write("", "ExtractVideoImages");
        showList(R.id.btn_image);
        assertEquals(View.VISIBLE, shownView(R.id.tv_no_data_present).getVisibility());
        assertEquals(View.VISIBLE, showList(R.id.btn_video).getView().findViewById(R.id.tv_no_data_present).getVisibility());
    }

    @Test
    public void pictureOpensTheShareDialogAndOpenPagesThroughTheFolderPictures() throws IOException {
        write("ExtractVideoImages/trip", "extracted_image001.jpg");
        write("ExtractVideoImages/trip", "extracted_image002.png");
        write("ExtractVideoImages/trip", "notes.txt");
        openFolder();
        click(shareDialogOfPicture().findViewById(R.id.open));

        assertTrue(shown() instanceof ImagePager);
        assertEquals(2, ((ViewPager) shownView(R.id.Image_pager)).getAdapter().getCount());
    }

    @Test
    public void pictureShareSendsItsProviderUri() throws IOException {
        write("ExtractVideoImages/trip", "extracted_image001.jpg");
        openFolder();
        click(shareDialogOfPicture().findViewById(R.id.share));

        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertProviderUri(send.getParcelableExtra(Intent.EXTRA_STREAM), "extracted_image001.jpg");
    }

    @Test
    public void gifListShowsThePicturesOrNoDataWithoutItsFolder() throws IOException {
        start();
        showList(R.id.btn_gif);
        assertEquals(View.VISIBLE, shownView(R.id.nodatafound).getVisibility());

        write("ExtractGif", "dance.gif");
        write("ExtractGif", "frame.png");
        write("ExtractGif", "readme.txt");
        showList(R.id.btn_gif);
        assertEquals(View.GONE, shownView(R.id.nodatafound).getVisibility());
        assertEquals(2, list(R.id.recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void gifSharesThroughAChooserAndOpensInOpenImage() throws IOException {
        File gif = write("ExtractGif", "dance.gif");
        start();
        showList(R.id.btn_gif);

        click(shareDialogOf(row(R.id.recycler_view, 0)).findViewById(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertProviderUri(send.getParcelableExtra(Intent.EXTRA_STREAM), "dance.gif");

        click(shareDialogOf(row(R.id.recycler_view, 0)).findViewById(R.id.open));
        assertTrue(shown() instanceof OpenImage);
        assertEquals(gif.getPath(), shown().getArguments().getString("imageuri"));
    }

    @Test
    public void deleteAsksFirstAndNoKeepsTheFolderAndThePicture() throws IOException {
        File picture = write("ExtractVideoImages/trip", "extracted_image001.jpg");
        start();
        showList(R.id.btn_image);
        answerNoToDelete(row(R.id.rv_extracted_images_list, 0));
        assertTrue(picture.getParentFile().exists());

        click(row(R.id.rv_extracted_images_list, 0).findViewById(R.id.iv_row_extracted_image_folder));
        answerNoToDelete(row(R.id.rv_extracted_images_list, 0));
        assertTrue(picture.exists());
    }

    @Test
    public void backKeyReturnsFromTheFolderAndFromThePagerToTheImageList() throws IOException {
        write("ExtractVideoImages/trip", "extracted_image001.jpg");
        openFolder();
        pressBack();
        assertTrue(shown() instanceof ImageFragment);
        List<ShadowLog.LogItem> thumbnails = ShadowLog.getLogsForTag("TAG");
        assertEquals("GetFolders:--> [" + new File(WORK, "ExtractVideoImages/trip/extracted_image001.jpg") + "]",
                thumbnails.get(thumbnails.size() - 1).msg);

        // Second path, from folder to pager through the dialog's Open; back from the pager also
        // lands on the image list, not on the folder.
        click(row(R.id.rv_extracted_images_list, 0).findViewById(R.id.iv_row_extracted_image_folder));
        click(shareDialogOfPicture().findViewById(R.id.open));
        pressBack();
        assertTrue(shown() instanceof ImageFragment);
    }

    /**
     * Deletes children first because File.delete fails on a non-empty directory. A plain file or a
     * missing path has null listFiles and is just deleted, which does nothing if it is absent.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Creates the folder chain below WORK and an empty file in it. An empty folder argument puts
     * the file directly in WORK, which is how tests put plain files where folders are expected. If
     * the file already exists, createNewFile leaves it as it is.
     */
    private static File write(String folder, String name) throws IOException {
        File dir = new File(WORK, folder);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        return file;
    }

    /**
     * setup runs create, start, resume and visible; idle then runs posted work such as the first
     * fragment commit.
     */
    private void start() {
        activity = Robolectric.buildActivity(MyworkActivity.class).setup().get();
        idle();
    }

    /**
     * Runs every pending main-looper task, then measures and lays out the window at a fixed
     * 1080x1920 so that RecyclerViews create their rows. Without layout,
     * findViewHolderForAdapterPosition returns null.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Clicks a list button and returns the fragment now in container_body; this is a new instance
     * even when the same type was already shown.
     */
    private Fragment showList(int buttonId) {
        click(activity.findViewById(buttonId));
        return shown();
    }

    /**
     * Null before any fragment commit has run.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private View shownView(int id) {
        return shown().getView().findViewById(id);
    }

    private RecyclerView list(int id) {
        return (RecyclerView) shownView(id);
    }

    /**
     * Only rows laid out inside the 1080x1920 window exist, so a position off screen gives a
     * NullPointerException.
     */
    private View row(int listId, int position) {
        return list(listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Starts the activity, switches to images and clicks the folder thumbnail of row 0, so at
     * least one entry must exist under ExtractVideoImages first.
     */
    private void openFolder() {
        start();
        showList(R.id.btn_image);
        click(row(R.id.rv_extracted_images_list, 0).findViewById(R.id.iv_row_extracted_image_folder));
    }

    /**
     * Clicks the view and returns the latest dialog after asserting that it is showing; serves
     * both the share dialogs and the delete question.
     */
    private Dialog shareDialogOf(View view) {
        click(view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private Dialog shareDialogOfPicture() {
        return shareDialogOf(row(R.id.rv_extracted_images_list, 0).findViewById(R.id.iv_row_extracted_image));
    }

    /**
     * The delete click must open an AlertDialog with this exact question text; its negative button
     * answers No.
     */
    private void answerNoToDelete(View row) {
        AlertDialog question = (AlertDialog) shareDialogOf(row.findViewById(R.id.delete));
        assertEquals("You want to Delete ?", ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        click(question.getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    /**
     * Sends only an ACTION_UP back key event; idle then lets the resulting fragment transaction
     * run.
     */
    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Checks for a content URI from the app's provider whose path ends with the file name; the
     * path doubles as the failure message.
     */
    private static void assertProviderUri(Uri uri, String name) {
        assertEquals("content", uri.getScheme());
        assertEquals(PROVIDER, uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/" + name));
    }
}
