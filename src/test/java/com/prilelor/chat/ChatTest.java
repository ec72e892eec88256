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
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Activity.WhoishereActivity;
import com.prilelor.AppTestSupport;
import com.prilelor.fragment.AttendeesFragment;
import com.prilelor.model.AttendeesModel;
import com.quickblox.chat.QBChatService;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.messages.QBMessages;
import com.quickblox.messages.model.QBEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 14: chat with an attendee: login, history, send, back. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private WhoishereActivity whoIsHere;
    private AttendeesModel attendee;

    /** Who is here as the app shows it; taps the first attendee's row. */
    private void tapFirstAttendee() {
        whoIsHere = Robolectric.buildActivity(WhoishereActivity.class).setup().get();
        idleUntil(() -> whoIsHere.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AttendeesFragment && f.getView() != null));
        Fragment page = whoIsHere.getSupportFragmentManager().getFragments().get(0);
        ListView list = page.getView().findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        attendee = (AttendeesModel) rows.getItem(0);
        rows.getView(0, null, list).performClick();
    }

    /** Taps the attendee, waits for the chat login, opens the Chatone it starts and its history. */
    private Chatone openChat() {
        tapFirstAttendee();
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(whoIsHere).getNextStartedActivity()) != null);
        assertEquals(Chatone.class.getName(), started[0].getComponent().getClassName());
        assertEquals(Integer.parseInt(attendee.getu_qbchatid()), started[0].getIntExtra("opponentId", 0));
        Chatone chat = Robolectric.buildActivity(Chatone.class, started[0]).setup().get();
        ListView messages = chat.findViewById(R.id.messagesContainer);
        idleUntil(() -> messages.getAdapter() != null);
        assertEquals(attendee.getESFULLNAME(), ((TextView) chat.findViewById(R.id.textView)).getText().toString());
        return chat;
    }

    private static void send(Chatone chat, String text) {
        ((EditText) chat.findViewById(R.id.messageEdit)).setText(text);
        chat.findViewById(R.id.chatSendButton).performClick();
    }

    private static String row(Chatone chat, int position) {
        ListView messages = chat.findViewById(R.id.messagesContainer);
        return ((TextView) messages.getAdapter().getView(position, null, messages)
                .findViewById(R.id.txtMessage)).getText().toString();
    }

    @Test
    public void attendeeRowOpensTheChatWhereSendingShowsAndRecordsTheMessageAndBackLogsOut() throws Exception {
        AppTestSupport.signUpVerifiedUser("Chat Starter");
        Chatone chat = openChat();
        int opponent = Integer.parseInt(attendee.getu_qbchatid());
        int events = QBMessages.EVENTS.size();

        send(chat, "Hello there");
        ListView messages = chat.findViewById(R.id.messagesContainer);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("Hello there", row(chat, 0));
        assertEquals("", ((EditText) chat.findViewById(R.id.messageEdit)).getText().toString());

        QBChatMessage saved = QBChatService.HISTORY.get(QBChatService.HISTORY.size() - 1);
        assertEquals("Hello there", saved.getBody());
        assertEquals(Integer.valueOf(opponent), saved.getRecipientId());
        assertEquals(QBChatService.getInstance().getUser().getId(), saved.getSenderId());
        assertTrue(saved.getDateSent() > 0);

        idleUntil(() -> QBMessages.EVENTS.size() == events + 1);
        QBEvent push = QBMessages.EVENTS.get(events);
        assertEquals(opponent, (int) push.getUserIds().get(0));
        assertEquals("Chat Starter:Hello there", new JSONObject(push.getMessage()).getString("message"));

        chat.onBackPressed();
        assertNull(QBChatService.getInstance().getUser());
        assertEquals(WhoishereActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void historyLoadsOldestFirstAndAnEmptyMessageSendsNothing() throws Exception {
        AppTestSupport.signUpVerifiedUser("History Reader");
        Chatone chat = openChat();
        send(chat, "first");
        send(chat, "second");
        send(chat, "third");
        int saved = QBChatService.HISTORY.size();
        int events = QBMessages.EVENTS.size();

        send(chat, "");
        idleUntil(() -> true);
        assertEquals(saved, QBChatService.HISTORY.size());
        assertEquals(events, QBMessages.EVENTS.size());
        assertEquals(3, ((ListView) chat.findViewById(R.id.messagesContainer)).getAdapter().getCount());

        chat.onBackPressed();
        Chatone again = openChat();
        assertEquals(3, ((ListView) again.findViewById(R.id.messagesContainer)).getAdapter().getCount());
        assertEquals("first", row(again, 0));
        assertEquals("second", row(again, 1));
        assertEquals("third", row(again, 2));
    }

    @Test
    public void anEmptyChatLoginShowsTheErrorDialogAndOpensNoChat() throws Exception {
        AppTestSupport.signUpVerifiedUser("No Login");
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
                .edit().putString("u_email", "").commit();
        tapFirstAttendee();
        idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return !(d instanceof ProgressDialog) && d.isShowing();
        });
        assertEquals("Some thing is wrong please try again!",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertNull(shadowOf(whoIsHere).getNextStartedActivity());
    }
}
