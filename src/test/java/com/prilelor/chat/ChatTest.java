/*
 * Tests one-to-one chat, from the who-is-here list through the Chatone screen. Sent messages are
 * counted in QBChatService.HISTORY and push events in QBMessages.EVENTS, both read by size.
 * tapAttendee searches the attendee list for a name and clicks the first match. openChat then
 * waits for the Chatone intent, builds the screen and waits for its history. The fields pass state
 * between the helpers and the tests: whoIsHere is the screen that starts the chat, attendee is the
 * model tapped, and opened is the controller used to tear the chat down.
 */
package com.prilelor.chat;

import static com.prilelor.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Activity.WhoishereActivity;
import com.prilelor.AppTestSupport;
import com.prilelor.fragment.AttendeesFragment;
import com.prilelor.model.AttendeesModel;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.messages.QBMessages;
import com.quickblox.messages.model.QBEvent;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Chat with an attendee: login, history, send, back; the attendee reads it in their own chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private WhoishereActivity whoIsHere;
    private AttendeesModel attendee;
    /**
     * Kept so a test can take the chat through pause, stop and destroy.
     */
    private ActivityController<Chatone> opened;

    /** Who is here as the app shows it; searches the attendee by name and taps the row found. */
    private void tapAttendee(String name) {
        // A new screen is built on each call. Searching finds the user wherever it sits in the
        // paged list.
        whoIsHere = Robolectric.buildActivity(WhoishereActivity.class).setup().get();
        idleUntil(() -> whoIsHere.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AttendeesFragment && f.getView() != null));
        // Assumes the attendee fragment is the first one the manager lists.
        View page = whoIsHere.getSupportFragmentManager().getFragments().get(0).getView();
        ListView list = page.findViewById(R.id.listview);
        // This is the same wait as the first page load: an adapter is set and the latest dialog
        // has closed.
        idleUntil(() -> list.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) page.findViewById(R.id.txtsearch)).setText(name);
        // The earlier dialog is kept so the next wait ends only when the search's own dialog
        // closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.imgserach).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != loading && !ShadowDialog.getLatestDialog().isShowing());
        // The cast needs the Load More footer wrapper. The first match from the wrapped adapter
        // must have the exact full name.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        attendee = (AttendeesModel) rows.getItem(0);
        assertEquals(name, attendee.getUFULLNAME());
        // Clicking the row starts the chat login, and the chat screen only starts after it.
        rows.getView(0, null, list).performClick();
    }

    /** Taps the attendee, waits for the chat login, opens the Chatone it starts and its history. */
    private Chatone openChat(String name) {
        tapAttendee(name);
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent, because getNextStartedActivity
        // removes it from the queue.
        idleUntil(() -> (started[0] = shadowOf(whoIsHere).getNextStartedActivity()) != null);
        assertEquals(Chatone.class.getName(), started[0].getComponent().getClassName());
        // The opponentId extra must equal the attendee's chat id parsed as an int; 0 is the value
        // read if the extra is missing.
        assertEquals(Integer.parseInt(attendee.getu_qbchatid()), started[0].getIntExtra("opponentId", 0));
        opened = Robolectric.buildActivity(Chatone.class, started[0]).setup();
        Chatone chat = opened.get();
        ListView messages = chat.findViewById(R.id.messagesContainer);
        // A set adapter marks the history as loaded. The title then shows the attendee's full
        // name.
        idleUntil(() -> messages.getAdapter() != null);
        assertEquals(attendee.getUFULLNAME(), ((TextView) chat.findViewById(R.id.textView)).getText().toString());
        return chat;
    }

    private static void send(Chatone chat, String text) {
        ((EditText) chat.findViewById(R.id.messageEdit)).setText(text);
        // An empty text is clicked through too, which lets a test check that a blank send does
        // nothing.
        chat.findViewById(R.id.chatSendButton).performClick();
    }

    private static View rowView(Chatone chat, int position) {
        ListView messages = chat.findViewById(R.id.messagesContainer);
        // A null convert view builds a fresh row for the position, which the row helpers read by
        // id.
        return messages.getAdapter().getView(position, null, messages);
    }

    private static String row(Chatone chat, int position) {
        return ((TextView) rowView(chat, position).findViewById(R.id.txtMessage)).getText().toString();
    }

    @Test
    public void aMessageSentToAnAttendeeReachesTheirChatWithTheSenderAsTheOtherSide() throws Exception {
        // Two users are signed up, and the second stays signed in, so it sends and the first
        // receives. The first user's returned value is kept for signing in later.
        String vera = AppTestSupport.signUpVerifiedUser("Vera Kallisto");
        AppTestSupport.signUpVerifiedUser("Wim Oosterhout");
        Chatone chat = openChat("Vera Kallisto");
        int opponent = Integer.parseInt(attendee.getu_qbchatid());
        // Events are counted before sending, so the new push can be found at that index.
        int events = QBMessages.EVENTS.size();

        send(chat, "I saved you a seat");
        ListView messages = chat.findViewById(R.id.messagesContainer);
        // The message shows at once as one row labelled You, and the input field is cleared.
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("I saved you a seat", row(chat, 0));
        assertEquals("You", ((TextView) rowView(chat, 0).findViewById(R.id.txtInfo)).getText().toString());
        assertEquals("", ((EditText) chat.findViewById(R.id.messageEdit)).getText().toString());

        // The push arrives later. It is addressed to the recipient's chat id, and its JSON message
        // field is the sender's full name, a colon, then the text.
        idleUntil(() -> QBMessages.EVENTS.size() == events + 1);
        QBEvent push = QBMessages.EVENTS.get(events);
        assertEquals(opponent, (int) push.getUserIds().get(0));
        assertEquals("Wim Oosterhout:I saved you a seat", new JSONObject(push.getMessage()).getString("message"));

        // Back logs out of chat, leaving no current user, starts who-is-here again and finishes
        // the screen.
        chat.onBackPressed();
        assertNull(QBChatService.getInstance().getUser());
        assertEquals(WhoishereActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chat.isFinishing());

        AppTestSupport.signIn(vera);
        Chatone reply = openChat("Wim Oosterhout");
        // After signing in as the recipient, the chat user is the id the push was addressed to.
        assertEquals(Integer.valueOf(opponent), QBChatService.getInstance().getUser().getId());
        // The same single message comes from history, now with an empty label. Its row's
        // horizontal gravity, masked with the relative bits kept, must equal START.
        assertEquals(1, ((ListView) reply.findViewById(R.id.messagesContainer)).getAdapter().getCount());
        assertEquals("I saved you a seat", row(reply, 0));
        assertEquals("", ((TextView) rowView(reply, 0).findViewById(R.id.txtInfo)).getText().toString());
        assertEquals(Gravity.START, ((LinearLayout) rowView(reply, 0)).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void historyLoadsOldestFirstAndAnEmptyMessageSendsNothing() throws Exception {
        AppTestSupport.signUpVerifiedUser("History Reader");
        Chatone chat = openChat("Asha Verkade");
        send(chat, "first");
        send(chat, "second");
        send(chat, "third");
        // HISTORY and EVENTS are counted after the three sends, so the blank send below must add
        // to neither.
        int saved = QBChatService.HISTORY.size();
        int events = QBMessages.EVENTS.size();

        send(chat, "");
        idleUntil(() -> true);
        assertEquals(saved, QBChatService.HISTORY.size());
        assertEquals(events, QBMessages.EVENTS.size());
        // The blank send adds no row either.
        assertEquals(3, ((ListView) chat.findViewById(R.id.messagesContainer)).getAdapter().getCount());

        chat.onBackPressed();
        // Reopening reloads the history oldest first, so rows 0 to 2 read first, second, third.
        Chatone again = openChat("Asha Verkade");
        assertEquals(3, ((ListView) again.findViewById(R.id.messagesContainer)).getAdapter().getCount());
        assertEquals("first", row(again, 0));
        assertEquals("second", row(again, 1));
        assertEquals("third", row(again, 2));
    }

    /** The listeners the chat service holds: the private chat manager's, then the message status manager's. */
    private static int[] listeners() throws Exception {
        // The private field named listeners is read by reflection, so a rename in either manager
        // class breaks this. Only the list sizes are used.
        Object[] managers = {QBChatService.getInstance().getPrivateChatManager(), QBChatService.getInstance().getMessageStatusesManager()};
        int[] sizes = new int[2];
        for (int i = 0; i < 2; i++) {
            Field f = managers[i].getClass().getDeclaredField("listeners");
            f.setAccessible(true);
            sizes[i] = ((List<?>) f.get(managers[i])).size();
        }
        return sizes;
    }

    @Test
    public void aSendThatFailsKeepsItsTextAndAClosedChatLeavesNoListenersBehind() throws Exception {
        AppTestSupport.signUpVerifiedUser("Listener Count");
        // Counts are taken before the chat exists, so the teardown can be compared against them.
        int[] before = listeners();
        Chatone chat = openChat("Asha Verkade");
        send(chat, "one");
        send(chat, "two");
        // After logging out, the third send fails: a toast appears, the text stays in the field,
        // and only the two earlier rows are listed.
        QBChatService.getInstance().logout();
        send(chat, "three");
        assertEquals("Something went wrong, please try again!", ShadowToast.getTextOfLatestToast());
        assertEquals("three", ((EditText) chat.findViewById(R.id.messageEdit)).getText().toString());
        assertEquals(2, ((ListView) chat.findViewById(R.id.messagesContainer)).getAdapter().getCount());
        // A full teardown through the kept controller must remove every listener the chat added,
        // bringing both counts back to their earlier values.
        opened.pause().stop().destroy();
        assertEquals(before[0], listeners()[0]);
        assertEquals(before[1], listeners()[1]);
    }

    @Test
    public void chatsWithoutDialogScreenOrImageExtrasOpenAndOutliveConnectionErrors() throws Exception {
        // The chat service is initialised and logged out first. The intent carries only an
        // opponent, a screen value, a name and an empty image, with no dialog extra.
        ChatService.initIfNeed(RuntimeEnvironment.getApplication());
        ChatService.getInstance().logout();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Chatone.class)
                .putExtra("opponentId", 7).putExtra("screen", "GotoChat").putExtra("name", "Asha Verkade").putExtra("userimage", "");
        Chatone chat = Robolectric.buildActivity(Chatone.class, intent).setup().get();
        // The connection listener is called directly with a close error and then a successful
        // reconnect; the screen has to survive both.
        chat.chatConnectionListener.connectionClosedOnError(new Exception("connection reset"));
        chat.chatConnectionListener.reconnectionSuccessful();
        // Starting a single chat with an empty QBDialog starts another Chatone, and that screen's
        // title is empty.
        chat.startSingleChat(new QBDialog());
        Chatone single = Robolectric.buildActivity(Chatone.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals("", ((TextView) single.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void anEmptyChatLoginShowsTheErrorDialogAndOpensNoChat() throws Exception {
        AppTestSupport.signUpVerifiedUser("No Login");
        // Blanking the stored u_email makes the chat login fail after the row tap.
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
                .edit().putString("u_email", "").commit();
        tapAttendee("Asha Verkade");
        // Waits until the latest dialog is showing and is not a progress dialog, which here is the
        // error alert.
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return !(d instanceof ProgressDialog) && d.isShowing();
        });
        assertEquals("Some thing is wrong please try again!",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The failed login starts no chat screen.
        assertNull(shadowOf(whoIsHere).getNextStartedActivity());
    }
}
