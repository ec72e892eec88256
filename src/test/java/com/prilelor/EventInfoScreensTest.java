/*
 * Robolectric tests of the event's information screens, each with a fresh verified user. Small
 * helpers build an activity, wait for a list adapter, bind a row and pop the next started intent.
 * The tests walk the media gallery from a date to its grid and slideshow dialog, and the polls
 * with each user's answered state. They also cover sponsor details with contact, products and two
 * video paths, the video player, the organising team, shared documents, places of interest and the
 * profile for a known and an unknown user.
 */
package com.prilelor;

import static com.prilelor.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import com.aws.asicon.R;
import com.prilelor.Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Gallery, polls, sponsors and video, organising team, documents, places, my profile. */
@RunWith(RobolectricTestRunner.class)
public class EventInfoScreensTest {

    /**
     * With a null intent, Robolectric builds the activity with its default launch intent.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits on the adapter rather than the view, because the view exists after setup but its
     * adapter is set only once data arrives.
     */
    private static AdapterView<?> loaded(Activity activity, int id) {
        AdapterView<?> list = activity.findViewById(id);
        idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static View row(AdapterView<?> list, int position) {
        // Binds a new row for the position with no recycled view, so checks read exactly what the
        // adapter produces.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity activity) {
        // Removes and returns the oldest started intent not yet read, so successive calls step
        // through the intents in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void galleryDateOpensItsGridAndTheSlideshowPagesFromTheTappedItem() throws Exception {
        AppTestSupport.signUpVerifiedUser("Gallery Viewer");
        MediaGalleryActivity dates = start(MediaGalleryActivity.class, null);
        // Tapping a date label must open the grid with that date as a string extra.
        dates.findViewById(R.id.txtDate21).performClick();
        Intent toGrid = next(dates);
        assertEquals("2015-11-21", toGrid.getStringExtra("date"));

        MediaGalleryActivity_Details grid = start(MediaGalleryActivity_Details.class, toGrid);
        AdapterView<?> gridview = loaded(grid, R.id.gridview);
        // The chosen day holds two media items, the first titled Dye vats.
        assertEquals(2, gridview.getAdapter().getCount());
        assertEquals("Dye vats", text(row(gridview, 0), R.id.txtname));

        // Clicking the first grid item opens a dialog fragment tagged slideshow, whose title
        // follows the pager's page.
        gridview.performItemClick(row(gridview, 0), 0, 0);
        idleUntil(() -> grid.getSupportFragmentManager().findFragmentByTag("slideshow") != null);
        View slides = ((DialogFragment) grid.getSupportFragmentManager().findFragmentByTag("slideshow")).getView();
        assertEquals("Dye vats", text(slides, R.id.title));
        ((ViewPager) slides.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertEquals("Photo booth", text(slides, R.id.title));
        assertEquals("2 of 2", text(slides, R.id.lbl_count));
    }

    @Test
    public void pollsShowQuestionAnswersAndTheUsersOwnAnsweredState() throws Exception {
        String user = AppTestSupport.signUpVerifiedUser("Poll Taker");
        AdapterView<?> list = polls(user);
        // A new user sees all three polls as unanswered, so the answered state depends on the u_id
        // passed in.
        assertEquals(3, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Which day did you enjoy most?", text(first, R.id.txtQuestion));
        assertEquals("All of them", text(first, R.id.txtAnswer4));
        for (int i = 0; i < 3; i++) assertEquals("Not answered", text(row(list, i), R.id.txtAnswered));

        AdapterView<?> seedUsers = polls("2"); // the seed's Bruno answered the third poll only
        assertEquals("Not answered", text(row(seedUsers, 0), R.id.txtAnswered));
        assertEquals("Answered", text(row(seedUsers, 2), R.id.txtAnswered));
    }

    /**
     * Starts the polls screen with the given u_id extra and returns its list once loaded.
     */
    private static AdapterView<?> polls(String user) {
        return loaded(start(PollAndEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PollAndEventActivity.class).putExtra("u_id", user)), R.id.listview);
    }

    @Test
    public void sponsorDetailsShowContactProductsAndBothVideoWays() throws Exception {
        AppTestSupport.signUpVerifiedUser("Sponsor Fan");
        SponserActivity sponsors = start(SponserActivity.class, null);
        AdapterView<?> list = loaded(sponsors, R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        // The list click must start the details screen, which is then built from the intent it
        // produced.
        list.performItemClick(row(list, 0), 0, 0);
        Intent toDetails = next(sponsors);
        SponsorsDetailsActivity details = start(SponsorsDetailsActivity.class, toDetails);
        assertEquals("hello@loomwright.example", text(details.getWindow().getDecorView(), R.id.textMail));
        assertEquals("5550300001", text(details.getWindow().getDecorView(), R.id.textPhone));
        assertEquals(2, loaded(details, R.id.gd_sbdata).getAdapter().getCount());

        // The play image opens the YouTube activity, which at once hands the link to an
        // ACTION_VIEW intent and finishes.
        details.findViewById(R.id.imgplay).performClick();
        Intent toYoutube = next(details);
        assertEquals(YouTube_Play_Activity.class.getName(), toYoutube.getComponent().getClassName());
        YouTube_Play_Activity youtube = start(YouTube_Play_Activity.class, toYoutube);
        Intent view = next(youtube);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.youtube.com/watch?v=Lw8kTq2vXbA", view.getDataString());
        assertTrue(youtube.isFinishing());

        // The thumbnail, the video frame and the play button all open VideoPlayActivity with the link.
        for (int id : new int[] {R.id.imgthumbnail, R.id.youtube_relativelay, R.id.btnYoutubePlay}) {
            details.findViewById(id).performClick();
            // Each pass reads the next intent from the application's record, so all three views
            // must each start a new one.
            Intent toVideo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(VideoPlayActivity.class.getName(), toVideo.getComponent().getClassName());
            assertEquals("https://www.youtube.com/watch?v=Lw8kTq2vXbA", toVideo.getStringExtra("link"));
        }

        // The third sponsor has no products: sponsersproduct answers status 0 and the grid stays empty.
        list.performItemClick(row(list, 2), 2, 2);
        SponsorsDetailsActivity bare = start(SponsorsDetailsActivity.class, next(sponsors));
        assertEquals(0, loaded(bare, R.id.gd_sbdata).getAdapter().getCount());
    }

    @Test
    public void videoPlayPlaysTheLinkItIsGiven() {
        String link = "http://events.example/Event1607/uploads/clip.mp4";
        VideoPlayActivity video = start(VideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("link", link));
        // The shadow records the URI handed to the VideoView and its playback state; START means
        // playback was requested during setup.
        ShadowVideoView shadow = shadowOf((VideoView) video.findViewById(R.id.videoview));
        assertEquals(link, shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }

    @Test
    public void committeeMemberOpensTheirDetails() throws Exception {
        AppTestSupport.signUpVerifiedUser("Team Reader");
        OrganizationTeam_Activity team = start(OrganizationTeam_Activity.class, null);
        AdapterView<?> list = loaded(team, R.id.listview);
        // Three members load; the second row's designation must reappear on its details screen
        // with contact and description.
        assertEquals(3, list.getAdapter().getCount());
        View member = row(list, 1);
        assertEquals("Programme", text(member, R.id.txtDesignation));
        // The click goes to the bound row view itself, not through the list's item click.
        member.performClick();
        View details = start(OrganizationTeam_Details.class, next(team)).getWindow().getDecorView();
        assertEquals("Stefan Ilvers", text(details, R.id.textView));
        assertEquals("Programme", text(details, R.id.txt_designationdddd));
        assertEquals("stefan@mail.example", text(details, R.id.textMail));
        assertEquals("5550400002", text(details, R.id.textPhone));
        assertEquals("Chooses the talks and workshops.", text(details, R.id.textDesc));
    }

    @Test
    public void documentTapOpensItsUrl() throws Exception {
        AppTestSupport.signUpVerifiedUser("Doc Reader");
        Document_Sharing_Activity documents = start(Document_Sharing_Activity.class, null);
        AdapterView<?> list = loaded(documents, R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        View programme = row(list, 0);
        // The first document's row shows its description, and tapping it must open its file URL
        // with ACTION_VIEW.
        assertEquals("All sessions of the three days.", text(programme, R.id.txtDesc));
        programme.performClick();
        Intent open = next(documents);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://events.example/Event1607/uploads/programme.pdf", open.getDataString());
    }

    @Test
    public void placesOfInterestAreListed() throws Exception {
        AppTestSupport.signUpVerifiedUser("Place Seeker");
        Places_of_Interest_Activity places = start(Places_of_Interest_Activity.class, null);
        assertEquals("Places of Interest", text(places.getWindow().getDecorView(), R.id.textView));
        AdapterView<?> placeList = loaded(places, R.id.listview);
        assertEquals(3, placeList.getAdapter().getCount());
        assertEquals("Old Market", text(row(placeList, 0), R.id.txtTitle));
    }

    @Test
    public void myProfileShowsTheSignedUpUserAndAnUnknownUserGetsTheServersMessage() throws Exception {
        // The email is read back from the session preferences because sign-up makes it unique per
        // run.
        String user = AppTestSupport.signUpVerifiedUser("Mira Profile");
        String email = RuntimeEnvironment.getApplication()
                .getSharedPreferences("session", Context.MODE_PRIVATE).getString("u_email", null);
        MyProfileNewActivity profile = start(MyProfileNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyProfileNewActivity.class).putExtra("u_id", user));
        TextView name = profile.findViewById(R.id.txtName);
        // The name view starts empty and is filled when the profile answer arrives, so a non-empty
        // name marks that loading finished.
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("Mira Profile", name.getText().toString());
        assertEquals(email, text(name.getRootView(), R.id.txtEmail));
        assertEquals("5550100", text(name.getRootView(), R.id.txtPhone));

        // The dashboard passes a null u_id when no user is stored: userprofile answers status 0.
        MyProfileNewActivity nobody = start(MyProfileNewActivity.class, null);
        // Waits for any toast, then requires the server's not-found message and a name field left
        // empty.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(nobody.getWindow().getDecorView(), R.id.txtName));
    }
}
