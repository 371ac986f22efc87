package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagListActivityTest {

    private static Intent tagged(int currentTag) {
        // the transaction page opens the tag list with the transaction's tag (its extra key is a hidden string)
        return new Intent(RuntimeEnvironment.getApplication(), TagListActivity.class).putExtra("", currentTag);
    }

    /** Its list is inflated through a layout inflater asked for by a hidden service name: the page stops there. */
    @Test
    public void opensUpToItsPagesHiddenInflaterLookup() {
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(TagListActivity.class, tagged(2)).create());
    }

    @Test
    public void aSavedTagReturnsToTheTransactionAndAnAnswerWithoutBodyDoesNot() {
        // the server's answer to the saved tag: status 0 (its keys are hidden strings)
        Map<String, Object> status = new HashMap<>();
        status.put("", "0");
        Map<String, Object> answer = new HashMap<>();
        answer.put("", status);

        TagListActivity empty = Robolectric.buildActivity(TagListActivity.class, tagged(0)).get();
        empty.onData(new HashMap<>());
        assertFalse(empty.isFinishing());

        TagListActivity tags = Robolectric.buildActivity(TagListActivity.class, tagged(2)).get();
        tags.onData(answer);
        assertEquals(100, shadowOf(tags).getResultCode());
        assertTrue(tags.isFinishing());
    }
}
