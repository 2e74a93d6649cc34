/*
 * Builds the dashboard screen. onCreateView inflates the layout, keeps most views in static fields
 * and reads display state from shared preferences through updateVisibility. It then attaches the
 * contact, link, tab and activity-launch listeners and sizes the poster pager. A Timer then posts
 * a PosterPageRunnable to the main-thread Handler every period milliseconds after initialDelay,
 * and onDestroyView cancels it. Because updateVisibility is static and reads those static fields
 * and appContext, it works only after onCreateView has assigned them.
 */
package app.dashboard;

import adapter.PosterAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.matkakalyansatta.app.R;

import java.util.Timer;

import app.prefs.PrefsHelper;

public class DashboardFragment extends Fragment {
    /**
     * Static view references are reassigned on every onCreateView and read by the static
     * updateVisibility. They therefore always point at the most recently inflated dashboard.
     */
    public static LinearLayout aaaLayout;
    public static RelativeLayout addPointsLayout;
    public ViewPager posterPager;
    public static PosterAdapter posterAdapter;
    public static RelativeLayout dpBossLayout;
    public static RelativeLayout whatsappLayout;
    public RelativeLayout telegramLayout;
    public static RelativeLayout withdrawLayout;
    public static RelativeLayout starlineLayout;
    public static RelativeLayout galliLayout;
    public static MaterialTextView marqueeText;
    public static MaterialTextView userNameText;
    public MaterialCardView whatsappCard;
    public MaterialCardView callCard;
    public MaterialCardView userProfileCard;
    public static Vibrator vibrator;
    public int pageIndex = 0;
    public static FrameLayout stripLayout;
    public static RelativeLayout phoneLayout;
    public TextView whatsAppNumberText;
    public Context hostContext;
    public static RecyclerView recyclerView;
    public static FrameLayout viewPagerFrame;
    /**
     * Delay before the first poster tick, in milliseconds, passed to Timer.schedule.
     */
    public final long initialDelay = 1000;
    /**
     * Gap between poster ticks, in milliseconds.
     */
    public final long period = 2000;
    public String[] posterImages;
    /**
     * A new Timer is created per view; onDestroyView cancels the one belonging to that view.
     */
    private Timer posterTimer;

    public DashboardFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_dashboard, viewGroup, false);
        // appContext must be set before updateVisibility runs a few lines below, since that method
        // reads preferences through it.
        appContext = view.getContext();
        this.hostContext = view.getContext();
        posterPager = view.findViewById(R.id.viewPager);
        viewPagerFrame = view.findViewById(R.id.viewPagerFrame);
        recyclerView = view.findViewById(R.id.recyclerView);
        whatsappCard = view.findViewById(R.id.whatsappBtn);
        callCard = view.findViewById(R.id.callBtn);
        marqueeText = view.findViewById(R.id.text_marque);
        userNameText = view.findViewById(R.id.user_name);
        userProfileCard = view.findViewById(R.id.user_profile);
        stripLayout = view.findViewById(R.id.stripLayout);
        phoneLayout = view.findViewById(R.id.phoneLyt);
        dpBossLayout = view.findViewById(R.id.dpboss_rl);
        whatsappLayout = view.findViewById(R.id.whatsapp_item);
        whatsAppNumberText = view.findViewById(R.id.whats_app_n);
        telegramLayout = view.findViewById(R.id.telegram_item);
        addPointsLayout = view.findViewById(R.id.addpoints_item);
        withdrawLayout = view.findViewById(R.id.withdraw_op);
        starlineLayout = view.findViewById(R.id.starline_item);
        galliLayout = view.findViewById(R.id.galli_item);
        aaaLayout = view.findViewById(R.id.aaa);
        // Called only after every layout it toggles has been looked up; moving it earlier would
        // dereference unassigned fields.
        updateVisibility();
        Context context = this.hostContext;
        marqueeText.setText(PrefsHelper.getString(context, "marTxt"));
        marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while its TextView is selected; -1 below makes it repeat forever.
        marqueeText.setSelected(true);
        marqueeText.setSingleLine(true);
        marqueeText.setMarqueeRepeatLimit(-1);
        vibrator = (Vibrator) context.getSystemService("vibrator");
        // Three fixed preference keys feed the pager. A key that is absent yields a null entry,
        // which is handed to PosterAdapter as is.
        posterImages = new String[]{context.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("posterImages1", null), context.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("posterImages2", null), context.getSharedPreferences("appName", Context.MODE_PRIVATE).getString("posterImages3", null)};
        Context listenerContext = this.hostContext;
        whatsAppNumberText.setText("Whatsapp");
        // The WhatsApp row and whatsappCard both use index 0, the message path; callCard and
        // userProfileCard use index 1 and so place a call.
        whatsappLayout.setOnClickListener(new ContactClickListener(this, listenerContext, 0));
        telegramLayout.setOnClickListener(new TelegramClickListener(this, listenerContext));
        // The starline item does not start an activity; it switches the host activity to tab 1.
        starlineLayout.setOnClickListener(new DashboardTabClickListener());
        addPointsLayout.setOnClickListener(new AddCoinClickListener(this));
        withdrawLayout.setOnClickListener(new TakeOutClickListener(this));
        galliLayout.setOnClickListener(new DisawarClickListener(this));
        whatsappCard.setOnClickListener(new ContactClickListener(this, listenerContext, 0));
        callCard.setOnClickListener(new ContactClickListener(this, listenerContext, 1));
        userProfileCard.setOnClickListener(new ContactClickListener(this, listenerContext, 1));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // The pager frame height is 40% of the screen width: on a 1080 px wide display it becomes
        // 432 px.
        viewPagerFrame.getLayoutParams().height = (int)((double) displayMetrics.widthPixels * 0.4);
        PosterAdapter adapter = new PosterAdapter(hostContext, posterImages);
        posterPager.setAdapter(adapter);
        // The Handler binds to the thread running onCreateView, the main thread. PostRunnableTask
        // can therefore hand work from the Timer's own thread back to where views may be touched.
        Handler handler = new Handler();
        PosterPageRunnable task = new PosterPageRunnable(1, this);
        // The Timer fires every 2 s until onDestroyView cancels it.
        posterTimer = new Timer();
        // First tick after 1000 ms, then every 2000 ms.
        posterTimer.schedule(new PostRunnableTask(handler, task), this.initialDelay, this.period);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        posterTimer.cancel();
    }

    /**
     * Applies two independent preference checks to the static views. developerMode true hides the
     * phone row, pager frame, strip and aaaLayout. False shows the last three, and the phone row
     * stays hidden in both cases. PrefsHelper.isEnabled then shows or hides the six action items
     * together. Call it again after either preference changes to refresh the screen.
     */
    public static void updateVisibility() {
        if (appContext.getSharedPreferences("appName", Context.MODE_PRIVATE).getBoolean("developerMode", false)) {
            phoneLayout.setVisibility(View.GONE);
            viewPagerFrame.setVisibility(View.GONE);
            stripLayout.setVisibility(View.GONE);
            aaaLayout.setVisibility(View.GONE);
        } else {
            phoneLayout.setVisibility(View.GONE);
            aaaLayout.setVisibility(View.VISIBLE);
            viewPagerFrame.setVisibility(View.VISIBLE);
            stripLayout.setVisibility(View.VISIBLE);
        }

        if (PrefsHelper.isEnabled(appContext)) {
            galliLayout.setVisibility(View.VISIBLE);
            starlineLayout.setVisibility(View.VISIBLE);
            addPointsLayout.setVisibility(View.VISIBLE);
            whatsappLayout.setVisibility(View.VISIBLE);
            withdrawLayout.setVisibility(View.VISIBLE);
            dpBossLayout.setVisibility(View.VISIBLE);
        } else {
            galliLayout.setVisibility(View.GONE);
            starlineLayout.setVisibility(View.GONE);
            addPointsLayout.setVisibility(View.GONE);
            whatsappLayout.setVisibility(View.GONE);
            withdrawLayout.setVisibility(View.GONE);
            dpBossLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Context of the last inflated dashboard view; used by updateVisibility because a static
     * method has no instance context.
     */
    public static Context appContext;
}
