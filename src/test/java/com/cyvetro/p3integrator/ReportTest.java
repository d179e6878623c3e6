/*
 * Tests the report screen reached through R.id.reportFragment. Every test first seeds one
 * customer, one product, one sale and one return through sellAndReturn, then logs in as admin.
 * Only then does it call openReport, because the screen starts loading as soon as it opens. The
 * tests then read the screen's rows and its refresh spinner. Two tests keep the first load waiting
 * on the Socket from holdServer and close that socket to let the load finish. Another test expires
 * the token so that the load fails.
 */
package com.cyvetro.p3integrator;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The report screen (app/publiclist/ReportFragment) at its destination. */
public class ReportTest extends ListsTestBase {

    /**
     * Idling after navigate lets the fragment's view exist before requireView, which throws if
     * there is none. The refresh layout is returned so tests can watch its spinner.
     */
    private SwipeRefreshLayout openReport() {
        nav().navigate(R.id.reportFragment);
        idle();
        return screen().requireView().findViewById(R.id.refresh);
    }

    /** A sale of 3 at 1500 and a return of 1 at 1500, of a product bought at 900. */
    private void sellAndReturn() {
        int ali = customer("علی", "رضایی", "09120000001");
        int pen = product("product", "خودکار", 1000, 900, 10, 1);
        invoice("sell", ali, pen, 3, 1500, "1403/05/10");
        invoice("returnSell", ali, pen, 1, 1500, "1403/05/11");
    }

    @Test
    public void theReportShowsProfitSalesRevenueAndSalesReturns() {
        sellAndReturn();
        login("admin", "admin123");
        openReport();
        waitForRows(3);
        // profit: (1500 − 900) × 3 − (1500 − 900) × 1
        assertEquals(Arrays.asList("سود", "۱٬۲۰۰ ریال"), row(0));
        // The amount is 3 × 1500 = 4500, yet the count shown is 1 although 3 units were sold.
        assertEquals(Arrays.asList("درآمد فروش", "تعداد: 1 | مبلغ: ۴٬۵۰۰ ریال"), row(1));
        // The amount is 1 × 1500 = 1500 for the single returned unit.
        assertEquals(Arrays.asList("برگشت از فروش", "تعداد: 1 | مبلغ: ۱٬۵۰۰ ریال"), row(2));
    }

    @Test
    public void theSpinnerTurnsWhileTheCardsLoad() throws IOException {
        sellAndReturn();
        login("admin", "admin123");
        Socket hold = holdServer();
        SwipeRefreshLayout refresh = openReport();
        // the first call waits on the held server, so the spinner cannot have stopped yet
        waitFor(refresh::isRefreshing);
        // This advances the main looper by 300 ms. A spinner that is still turning and no rows
        // afterwards show that the screen is waiting on the call, not on time.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(refresh.isRefreshing());
        assertEquals(0, rowCount());
        // Closing the held socket lets the pending load finish, and only then may the three rows
        // appear and the spinner stop.
        hold.close();
        waitForRows(3);
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void aViewMadeAgainWhileTheCardsLoadShowsEachCardOnce() throws Exception {
        sellAndReturn();
        login("admin", "admin123");
        Socket hold = holdServer();
        openReport();
        // Leaving for settings and coming back builds the report's view again while the first load
        // is still held.
        nav().navigate(R.id.settingFragment);
        idle();
        back();
        hold.close();
        waitFor(() -> rowCount() >= 3);
        // The sleep and idle give any late, second delivery of the cards time to land. Exactly 3
        // rows then proves each card is shown once.
        Thread.sleep(1000);
        idle();
        assertEquals(3, rowCount());
    }

    @Test
    public void aFailedCallShowsTheServersMessage() {
        sellAndReturn();
        login("admin", "admin123");
        expireToken();
        SwipeRefreshLayout refresh = openReport();
        // The failure is reported as a toast carrying the server's text. The spinner must still
        // stop, and no rows are added.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unauthenticated.", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(0, rowCount());
    }
}
