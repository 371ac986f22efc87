package com.beltera.mcs.views.statements;

import static org.junit.Assert.assertThrows;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatementTest {

    /** The statement list hands the viewer the cached PDF; the viewer's layout inflater is asked for by a hidden name and the page stops there. */
    @Test
    public void theViewerOpensUpToItsPagesHiddenInflaterLookup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewStatementActivity.class)
                .putExtra("", Uri.fromFile(new File("statement.pdf")));
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(ViewStatementActivity.class, intent).create());
    }
}
