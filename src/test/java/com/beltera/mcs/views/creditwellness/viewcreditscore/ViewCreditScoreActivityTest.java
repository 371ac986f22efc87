/*
 * Checks that the credit score screen's status label follows the enrolment flag in a status from
 * the server. Each JSON body is parsed by Jackson into a CreditScoreStatus and passed through the
 * activity's createIntent factory. The activity is then taken through create, start and resume
 * before its label is read back.
 */
package com.beltera.mcs.views.creditwellness.viewcreditscore;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.beltera.mcs.R;
import com.beltera.mcs.model.creditwellness.CreditScoreStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewCreditScoreActivityTest {
    /**
     * Returns the label text only after a full setup, so any binding done from onCreate through
     * onResume has already run; a body Jackson cannot map throws here and fails the test.
     */
    private String shownFor(String serverStatus) throws Exception {
        CreditScoreStatus status = new ObjectMapper().readValue(serverStatus, CreditScoreStatus.class);
        ViewCreditScoreActivity activity = Robolectric.buildActivity(ViewCreditScoreActivity.class,
                ViewCreditScoreActivity.createIntent(RuntimeEnvironment.getApplication(), status)).setup().get();
        return ((TextView) activity.findViewById(R.id.credit_score_status)).getText().toString();
    }

    @Test
    public void showsTheEnrolmentTheServerReported() throws Exception {
        // The expected texts come from the app's string resources, not literals, so the test keeps
        // passing when either label is reworded.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.credit_score_enrolled),
                shownFor("{\"userEnrolled\":true}"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.credit_score_not_enrolled),
                shownFor("{\"userEnrolled\":false}"));
    }
}
