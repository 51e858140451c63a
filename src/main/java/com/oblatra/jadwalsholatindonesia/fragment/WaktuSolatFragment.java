/*
 * Shows the current day's prayer times on a one-page ViewPager with a countdown to the next
 * prayer, and keeps alarms, home-screen widgets and ads in step. Keys "1", "9" and "10" read a
 * per-day table in KodDatabaseHandler, which is refilled over Retrofit when the stored zone code
 * differs from the chosen one; other keys compute times with SolatTimes from latitude, longitude
 * and timezone_new. processUtama fills the shared waktu fields, schedules alarms and swaps in a
 * new MyViewPagerAdapter, whose instantiateItem reads those fields back and starts the
 * CountDownTimer. For computed keys, a fused location goes through FetchAddressIntentService to
 * AddressResultReceiver, which sets the coordinates and reruns processUtama.
 */
package com.oblatra.jadwalsholatindonesia.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.oblatra.jadwalsholatindonesia.R;
import com.oblatra.jadwalsholatindonesia.activities.CalendarTrakerPuasaActivity;
import com.oblatra.jadwalsholatindonesia.activities.KalkulatorKhatamActivity;
import com.oblatra.jadwalsholatindonesia.activities.TrakerSolatActivity;
import com.oblatra.jadwalsholatindonesia.activities.UmurActivity;
import com.oblatra.jadwalsholatindonesia.activities.WaktuSolatActivity;
import com.oblatra.jadwalsholatindonesia.activities.WidgetWaktuSolatMalaysiaIndonesia;
import com.oblatra.jadwalsholatindonesia.activities.WidgetWaktuSolatMalaysiaIndonesiaGreen;
import com.oblatra.jadwalsholatindonesia.db.KodDatabaseHandler;
import com.oblatra.jadwalsholatindonesia.db.LokasiIndoFile;
import com.oblatra.jadwalsholatindonesia.db.LokasiKawasanMalaysia;
import com.oblatra.jadwalsholatindonesia.db.LokasiLondonFile;
import com.oblatra.jadwalsholatindonesia.others.ConnectionDetector;
import com.oblatra.jadwalsholatindonesia.retrofit.RegisterAPI;
import com.oblatra.jadwalsholatindonesia.retrofit.Result;
import com.oblatra.jadwalsholatindonesia.retrofit.ResultIndo;
import com.oblatra.jadwalsholatindonesia.retrofit.Value;
import com.oblatra.jadwalsholatindonesia.services.UtamaReceiver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements MaxAdListener so the interstitial created in createInterstitialAd reports its load,
 * display and hide events straight to this fragment. Most state is kept in package-private or
 * private fields that processUtama writes and the pager adapter reads back, so the order in which
 * those two run decides what the page shows.
 */
public class WaktuSolatFragment extends Fragment implements MaxAdListener {

    private OnFragmentInteractionListener mListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code sent with the fine-location request in requestPermissions.
     * onRequestPermissionsResult has no case for it, so a result carrying 99 falls through to the
     * superclass.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 99;
    /**
     * Request code for the exact-alarm request in getExactPermission. onRequestPermissionsResult
     * handles only PERMISSION_REQUEST_CODE, so this code also falls through to the superclass.
     */
    private static final int REQUEST_SCHEDULE_EXACT_ALARM = 113;
    /**
     * This key and ADDRESS_REQUESTED_KEY are the Bundle keys that updateValuesFromBundle reads
     * from the saved instance state.
     */
    private static final String LOCATION_ADDRESS_KEY = "location-address";
    private static final String ADDRESS_REQUESTED_KEY = "address-request-pending";
    private FusedLocationProviderClient mFusedLocationClient;
    private String mParam1;
    private String mParam2;
    private ViewPager viewPager;
    /**
     * Request code for the notification permission asked for in getNotificationPermission. It is
     * the only code that onRequestPermissionsResult handles itself, by showing or hiding the
     * notification card.
     */
    final int PERMISSION_REQUEST_CODE = 112;
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * bahasaKeya holds the language preference: "1" selects Malay strings, "3" selects Indonesian
     * strings, and any other value selects English. instantiateItem reads this field and not the
     * preference, so it keeps the value loaded in onCreateView.
     */
    String bahasaKeya, KodKawasan;
    /**
     * SPA is the default SharedPreferences, assigned in onCreateView before the first processUtama
     * call. processUtama and the three download methods dereference it, so none of them may run
     * before onCreateView.
     */
    SharedPreferences SPA, SPAA;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private int dotsCount;
    /**
     * Holds one entry, the value 1. instantiateItem builds the prayer rows and the countdown only
     * when the entry at its position reads "1", so the pager always has exactly one page.
     */
    private ArrayList<Integer> listOfItems;
    /**
     * The calculation key as read in onCreateView. processUtama checks it, not the current
     * preference, when it decides whether to format the Imsak text.
     */
    String _Location, initialCalculationKey;
    private String Kod;
    TextView txtLocation;
    protected AdView adView;
    boolean azansubuhUpdates, azanzohorUpdates, azanasarUpdates, azanmaghribUpdates, azanisyakUpdates;
    /**
     * Set by processUtama to now plus the requested day offset, and passed to
     * SolatTimes.getPrayerTimes both there and in instantiateItem.
     */
    Calendar cal;
    /**
     * Epoch milliseconds of the day being shown. processUtama derives yDay from it, and
     * instantiateItem resets it to now.
     */
    private long yourDateMillis;
    /**
     * Raw time strings for each prayer, from either a table row or SolatTimes. The Content and
     * AMPM fields below are derived from these through SplitWaktu.
     */
    private String waktuImsak, waktuSubuh, waktuSyuruk, waktuDhuha, waktuZohor, waktuAsar, waktuMaghrib, waktuIsyak, waktuHari;
    /**
     * Times from today's row, or from the computed times, passed through SplitWaktu.waktuDekat.
     * instantiateItem splits each on ":" and expects at least an hour part and a minute part,
     * which set the countdown targets.
     */
    private String waktuSubuhAlarm, waktuZohorAlarm, waktuAsarAlarm, waktuMaghribAlarm, waktuIsyakAlarm;
    private String waktuImsakContent, waktuSubuhContent, waktuSyurukContent, waktuDhuhaContent, waktuZohorContent, waktuAsarContent, waktuMaghribContent, waktuIsyakContent;
    /**
     * Hours east of UTC, used only by the SolatTimes calculation. onCreateView assigns it only for
     * computed keys, so for keys "1", "9" and "10" it stays at the default 0.0.
     */
    double timezone_new;
    private String waktuImsakAMPM, waktuSubuhAMPM, waktuSyurukAMPM, waktuZohorAMPM, waktuAsarAMPM, waktuMaghribAMPM, waktuIsyakAMPM, waktuDhuhaAMPM;
    private String Tarikh, hijriServer;
    String locationText, dataShare;
    private ProgressDialog pDialog_update;
    Boolean isInternetPresent = false;
    String hariBesar;
    /**
     * Field initialisers run after the class's static block, so native-lib is already loaded when
     * msia() is called here.
     */
    private String malaysiaBaseURL = msia();
    /**
     * Set only by AddressResultReceiver. Until a reply arrives both are 0.0, and SolatTimes
     * computes with those coordinates.
     */
    double latitude, longitude;
    private AddressResultReceiver mResultReceiver;
    private static final String TAG = "Solat_FRAGMENT";
    private AdView adContainerView;
    /**
     * Filled by Hijri.isToString. Only indexes 0, 1 and 3 are joined into hijriDate, so the array
     * must have at least four elements.
     */
    String[] dates = new String[4];
    private Location mLastLocation;
    private String mAddressOutput;
    private boolean mAddressRequested;
    private Button mFetchAddressButton;
    private ProgressBar mProgressBar;
    private TextView mLocationAddressTextView;
    ConnectionDetector cd;
    /**
     * The UtamaReceiver whose setAlarm is called from onCreateView, processUtama and onStart each
     * time exact alarms are allowed or not needed.
     */
    UtamaReceiver alarm = new UtamaReceiver();
    Button btn_lihat_semua;
    private TextView txtNamaSolat, txtCountdown, txtMasukWaktu;
    String txtimsak, txtsubuh, txtterbit, txtdhuha, txtzohor, txtasar, txtmaghrib, txtisyak;
    String methodApa;
    TextView txtMethod;
    String statusSubuh, statusZohor, statusAsar, statusMaghrib, statusIsyak;
    /**
     * Only one countdown is kept. Each new timer overwrites this reference, so an older timer can
     * be stopped only if it was cancelled before the reference was replaced.
     */
    CountDownTimer yourCountDownTimer;
    /**
     * Set to true by the timers' own onTick and cleared in onFinish and at every cancel site. Each
     * cancel site calls cancel only while this flag is true.
     */
    boolean isRunning;
    CardView cardViewPermission, cardViewPermissiontwo;
    private List<Result> results = new ArrayList<>();
    private List<ResultIndo> resultsIndo = new ArrayList<>();
    View view;
    /**
     * Parts of the interval that iklan computes: seconds and minutes within the hour, hours within
     * the day, and whole days.
     */
    long diffSeconds, diffMinutes, diffHours, diffDays;
    String hijriDate;
    Calendar maghribA, zohorA, isyakA, asarA;

    static {
        // Loads the native library once per class load. It must run before msia, isia or london
        // are called, including the call in the malaysiaBaseURL initialiser.
        System.loadLibrary("native-lib");
    }


    public WaktuSolatFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the two strings into the arguments Bundle. The framework keeps that Bundle when it
     * recreates the fragment through the empty constructor.
     */
    public static WaktuSolatFragment newInstance(String param1, String param2) {
        WaktuSolatFragment fragment = new WaktuSolatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the address receiver with a Handler built on the calling thread's looper, so
     * AddressResultReceiver.onReceiveResult runs on that thread and can touch views. The defaults
     * are set before updateValuesFromBundle runs, so a key missing from a saved Bundle leaves its
     * default in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mResultReceiver = new AddressResultReceiver(new Handler());
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mAddressRequested = false;
        mAddressOutput = "";
        updateValuesFromBundle(savedInstanceState);
    }

    /**
     * savedInstanceState is null on first creation, and then nothing changes. Each key is checked
     * before it is read, so a Bundle that holds only one of the two keys restores only that field.
     */
    private void updateValuesFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Check savedInstanceState to see if the address was previously requested.
            if (savedInstanceState.keySet().contains(ADDRESS_REQUESTED_KEY)) {
                mAddressRequested = savedInstanceState.getBoolean(
                        ADDRESS_REQUESTED_KEY);
            }
            // Check savedInstanceState to see if the location address string was previously found
            // and stored in the Bundle.
            if (savedInstanceState.keySet().contains(LOCATION_ADDRESS_KEY)) {
                mAddressOutput = savedInstanceState.getString(LOCATION_ADDRESS_KEY);
            }
        }
    }

    /**
     * initViews must come before setViewPagerItemsWithAdapter because the adapter is built from
     * listOfItems and installed on viewPager, which both come from initViews. SPA is assigned
     * further down, before processUtama, which reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_waktu_solat, container, false);
        initViews();

        setViewPagerItemsWithAdapter(0);

        bahasaKeya = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("bahasaKey", "2");
        SPA = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Gather the ad view
        adContainerView = view.findViewById(R.id.adView);

        // Banner ad view
        adView = new AdView(getActivity());
        adView.setAdUnitId(getResources().getString(R.string.banner_admob_id));
        adContainerView.addView(adView);
        loadBanner();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        initialCalculationKey = preferences.getString("calculationKey", "1");
        azansubuhUpdates = preferences.getBoolean("azansubuh", false);
        azanzohorUpdates = preferences.getBoolean("azanzohor", false);
        azanasarUpdates = preferences.getBoolean("azanasar", false);
        azanmaghribUpdates = preferences.getBoolean("azanmaghrib", false);
        azanisyakUpdates = preferences.getBoolean("azanisyak", false);
        bahasaKeya = preferences.getString("bahasaKey", "2");

        final TextView descPermission = view.findViewById(R.id.desc_led_permission);

        // Any value other than "1" or "3", including the default "2", gets the English text.
        if (bahasaKeya.equals("1")) {
            descPermission.setText("Anda sebelum ini menolak Notifikasi. Sila pergi ke Tetapan untuk mengaktifkannya. Klik di Sini.");
        } else if (bahasaKeya.equals("3")) {
            descPermission.setText("Anda sebelumnya menolak Notifikasi. Silakan pergi ke Pengaturan untuk mengaktifkannya.");
        } else {
            descPermission.setText("You have previously denied Notifications. Please go to Settings to enabled. Click Here.");
        }

        final TextView descPermissionTwo = view.findViewById(R.id.desc_led_permission_two);

        if (bahasaKeya.equals("1")) {
            descPermissionTwo.setText("Benarkan aplikasi ini untuk menetapkan alarm. Jika kebenaran ini dimatikan, notifikasi waktu solat tidak akan berfungsi. Klik di sini.");
        } else if (bahasaKeya.equals("3")) {
            descPermissionTwo.setText("Benarkan aplikasi ini untuk menetapkan alarm. Jika kebenaran ini dimatikan, notifikasi waktu solat tidak akan berfungsi. Klik di sini.");
        } else {
            descPermissionTwo.setText("Allow this app to set alarms, If this permission is off, prayer time notification won't work.Click Here.");
        }

        // The button's text is fixed here, regardless of language. A tap opens the full
        // prayer-time activity first and then lets iklan decide whether an interstitial is due.
        btn_lihat_semua = view.findViewById(R.id.ad_call_to_action);
        btn_lihat_semua.setText("LIHAT SEMUA");
        btn_lihat_semua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(getActivity(), WaktuSolatActivity.class);
                startActivity(i);

                iklan();
            }
        });


        // Keys "1", "9" and "10" read downloaded tables, so they need no location. Every other key
        // computes from coordinates, so it first gets the zone offset and, with permission, starts
        // the location lookup.
        if (initialCalculationKey.equals("1") || initialCalculationKey.equals("9") || initialCalculationKey.equals("10")) {
            processUtama(0);
        } else {
            // getOffset counts daylight saving, so this is the zone's offset in force now, in
            // hours. For example, +08:00 gives 28,800,000 / 1000 / 3600 = 8.0, and +05:30 gives
            // 5.5.
            timezone_new = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000.0 / 3600.0;
            // With permission granted, getAddress starts the lookup, whose reply reruns
            // processUtama with real coordinates. Without permission, only the request is made
            // here.
            if (!checkPermissions()) {
                requestPermissions();
            } else {
                getAddress();
            }

            // Runs at once with whatever coordinates are set, 0.0 on first start. The
            // AddressResultReceiver reply later runs processUtama again with the looked-up
            // position.
            processUtama(0);
        }

        cardViewPermission = view.findViewById(R.id.card_view_permission);
        int SDK_INT = Build.VERSION.SDK_INT;


        // The card appears only on API 33 and later while notifications are off.
        // areNotificationsEnabled returns false below API 33, but this outer check keeps the card
        // hidden there.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (areNotificationsEnabled(getActivity())) {
                cardViewPermission.setVisibility(View.GONE);
            } else {
                cardViewPermission.setVisibility(View.VISIBLE);

                cardViewPermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNotificationSettings();

                    }
                });
            }

        } else {
            cardViewPermission.setVisibility(View.GONE);
        }

        // The exact-alarm card starts hidden. It becomes visible only on API 34 and later when the
        // AlarmManager reports that exact alarms may not be scheduled.
        cardViewPermissiontwo = view.findViewById(R.id.card_view_permission_two);
        cardViewPermissiontwo.setVisibility(View.GONE);
        if (SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            if (alarmManager.canScheduleExactAlarms()) {
                // With exact alarms allowed, the prayer alarms are scheduled at once, before
                // processUtama's own scheduling runs again.
                alarm.setAlarm(getActivity());
                cardViewPermissiontwo.setVisibility(View.GONE);
            } else {
                cardViewPermissiontwo.setVisibility(View.VISIBLE);
            }
        }

        // This repeats the check above with the same TIRAMISU (API 33) threshold, so the card's
        // visibility does not change.
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (areNotificationsEnabled(getActivity())) {
                cardViewPermission.setVisibility(View.GONE);
            } else {
                cardViewPermission.setVisibility(View.VISIBLE);

                cardViewPermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNotificationSettings();
                    }
                });
            }
        } else {
            cardViewPermission.setVisibility(View.GONE);
        }

        // A view keeps only its most recent click listener, so this one replaces any set above:
        // from here until onStart replaces it, a tap on the notification card opens this app's
        // details page in Settings.
        cardViewPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            }
        });

        // A tap opens the system exact-alarm page for this package, built in
        // openExactAlarmSettings.
        cardViewPermissiontwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExactAlarmSettings();
            }
        });


        // Each feature card opens its activity first and then calls iklan, which may show an
        // interstitial over the new activity.
        CardView cardTrakerKhatamAlQuran = view.findViewById(R.id.card_view_tracker_khatam);
        cardTrakerKhatamAlQuran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(getActivity(), KalkulatorKhatamActivity.class);
                startActivity(i);

                iklan();
            }
        });

        CardView cardTrakerSolat = view.findViewById(R.id.card_view_tracker);
        cardTrakerSolat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(getActivity(), TrakerSolatActivity.class);
                startActivity(i);

                iklan();
            }
        });

        CardView cardTrakerPuasa = view.findViewById(R.id.card_view_tracker_puasa);
        cardTrakerPuasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(getActivity(), CalendarTrakerPuasaActivity.class);
                // Passes "2" under the extra "solat_apa" to the fasting tracker, which reads it on
                // its side.
                i.putExtra("solat_apa", "2");
                startActivity(i);

                iklan();
            }
        });

        CardView cardUmur = view.findViewById(R.id.card_view_h);
        // Below API 26 the card is hidden. The listener is still attached, but a hidden view gets
        // no taps.
        if (SDK_INT < Build.VERSION_CODES.O) {
            cardUmur.setVisibility(View.GONE);
        }
        cardUmur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(getActivity(), UmurActivity.class);
                startActivity(i);

                iklan();
            }
        });


        return view;
    }

    /**
     * Returns true only on API 33 or later when the NotificationManager reports notifications on.
     * On every older API it returns false, whatever the real setting.
     */
    private boolean areNotificationsEnabled(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int SDK_INT = Build.VERSION.SDK_INT;

        return SDK_INT >= Build.VERSION_CODES.TIRAMISU && notificationManager.areNotificationsEnabled();
    }

    /**
     * The action string is the value of Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM. The package:
     * URI makes the page open for this app instead of a list of apps.
     */
    private void openExactAlarmSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);

    }

    /**
     * Uses the string values of Settings.ACTION_APP_NOTIFICATION_SETTINGS and
     * Settings.EXTRA_APP_PACKAGE, so the page opens on this app's notification switches.
     */
    private void openNotificationSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Forwards the Uri to the host only when a listener has been set. With mListener null the call
     * does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * getLastLocation may give null when the device has no cached fix; then nothing else happens
     * and the computed times keep their 0.0 coordinates. Without a Geocoder no address service is
     * started. The success and failure listeners are tied to the activity, so the Tasks API
     * removes them when the activity stops. A failure is ignored.
     */
    private void getAddress() {
        mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location == null) {
                    return;
                }
                mLastLocation = location;
                if (!Geocoder.isPresent()) {
                    return;
                }
                // The service is started once here, and once more while mAddressRequested is true.
                // Each start sends its own reply to mResultReceiver, and each reply reruns
                // processUtama.
                startIntentService();
                if (mAddressRequested) {
                    startIntentService();
                }
            }
        }).addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * The receiver and the location travel as extras under the two package-prefixed keys. The
     * service reads them on its side and replies through AddressResultReceiver.onReceiveResult.
     */
    private void startIntentService() {
        Intent intent = new Intent(getActivity(), FetchAddressIntentService.class);
        intent.putExtra("com.oblatra.jadwalsholatindonesia.RECEIVER", mResultReceiver);
        intent.putExtra("com.oblatra.jadwalsholatindonesia.LOCATION_DATA_EXTRA", mLastLocation);
        getActivity().startService(intent);
    }

    /**
     * Rounds dp times density to whole pixels. For example, 16 dp at density 2.0 gives 32 px, and
     * 10 dp at 1.5 gives 15 px.
     */
    private int toPixelUnits(int dip) {
        return Math.round(dip * getResources().getDisplayMetrics().density);
    }

    private boolean checkPermissions() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
    }


    /**
     * Each call installs a new adapter. ViewPager then drops the old page and asks the new adapter
     * to build it again, so this is how processUtama, onResume and the broadcast receiver redraw
     * the times and restart the countdown.
     */
    private void setViewPagerItemsWithAdapter(int position) {
        myViewPagerAdapter = new MyViewPagerAdapter(listOfItems);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(viewPagerPageChangeListener);
    }

    /**
     * All three callbacks are empty, so page changes have no effect beyond the ViewPager's own
     * scrolling.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override

        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };

    /**
     * listOfItems is rebuilt with the one item that instantiateItem fills. The layout must contain
     * a viewPager id, or the later setAdapter call fails on null.
     */
    private void initViews() {
        viewPager = view.findViewById(R.id.viewPager);

        listOfItems = new ArrayList<Integer>();
        listOfItems.add(1);
    }

    /**
     * Rebuilds the prayer times for the day that is offset days from today, in the range 0 to 6.
     * It stores them in the fields the pager reads, schedules the alarms, may start a table
     * download, and finally rebuilds the page. Offsets outside 0 to 6 match no case, so cal stays
     * at now and yourDateMillis keeps its previous value. A reply that arrives after the fragment
     * has left its activity rebuilds nothing.
     */
    public void processUtama(int offset) {

        // The guard must come before getActivity() is dereferenced below. Download callbacks call
        // this method after the fragment may have been detached.
        if (getActivity() == null) {
            return;
        }
        // The application context outlives the fragment, so it is used for the database handler
        // and the toasts that may appear after a download starts.
        final Context context = getActivity().getApplicationContext();
        cal = Calendar.getInstance();

        switch (offset) {

            case 0: {
                // Each case adds offset times 86,400,000 ms to now for yourDateMillis and offset
                // calendar days to cal. For example, offset 2 adds 172,800,000 ms.
                yourDateMillis = System.currentTimeMillis();
                Date current = cal.getTime();
                break;
            }
            case 1: {
                yourDateMillis = System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000);
                cal.add(Calendar.DATE, 1);
                Date current = cal.getTime();
                break;
            }
            case 2: {
                yourDateMillis = System.currentTimeMillis() + (2 * 24 * 60 * 60 * 1000);
                cal.add(Calendar.DATE, 2);
                Date current = cal.getTime();
                break;
            }
            case 3: {
                yourDateMillis = System.currentTimeMillis() + (3 * 24 * 60 * 60 * 1000);
                cal.add(Calendar.DATE, 3);
                Date current = cal.getTime();
                break;
            }
            case 4: {
                yourDateMillis = System.currentTimeMillis() + (4 * 24 * 60 * 60 * 1000);
                cal.add(Calendar.DATE, 4);
                Date current = cal.getTime();
                break;
            }
            case 5: {
                yourDateMillis = System.currentTimeMillis() + (5 * 24 * 60 * 60 * 1000);
                cal.add(Calendar.DATE, 5);
                Date current = cal.getTime();
                break;
            }
            case 6: {
                yourDateMillis = System.currentTimeMillis() + (6 * 24 * 60 * 60 * 1000);
                cal.add(Calendar.DATE, 6);
                Date current = cal.getTime();
                break;
            }
        }

        Time time = new Time();
        time.set(yourDateMillis);
        // yDay is zero-padded and day first, matching formattedDate2 and todayDate. It is the key
        // used for every per-day row lookup in KodDatabaseHandler.
        String yDay = time.format("%d-%m-%Y");


        Date date = new Date();
        SimpleDateFormat formatter4 = new SimpleDateFormat("dd-MM-yyyy");
        String todayDate = formatter4.format(date);


        // The zone codes for each source. The download block below compares the one that matches
        // calculationKey against the code stored by updateUpdateWaktuSolat.
        String methodCal;
        methodCal = SPA.getString("downloadType", "NA");
        String methodCalIndo = SPA.getString("downloadTypeIndo", "NA");
        String methodCalLondon = SPA.getString("downloadTypeLondon", "NA");
        String methodCalIndoKota = SPA.getString("downloadTypeIndoKota", "NA");
        String calculationKey = SPA.getString("calculationKey", "1");
        String kodZon = SPA.getString("downloadTypeZon", "NA");

        KodDatabaseHandler kodDatabaseHandler = new KodDatabaseHandler(context);

        kodDatabaseHandler.getSetting();

        // Display name of the method for the share data. An unknown key, for example "0", leaves
        // it null.
        String strMethod2 = null;
        if(calculationKey.equals("1")){
            if (methodCal.equals("N1")){
                strMethod2 = "MUIS";
            } else if (methodCal.equals("N2")){
                strMethod2 = "Pusat Da'wah Islamiah Brunei";
            }else{
                strMethod2 = "JAKIM";
            }
        }else if (calculationKey.equals("10")){
            strMethod2 = "London Central Mosque Timetable";
        }else if (calculationKey.equals("9")){
            strMethod2 = "Kementerian Agama RI";
        }else if (calculationKey.equals("2")){
            strMethod2 = "Ithna Ashari";
        }else if (calculationKey.equals("3")){
            strMethod2 = "University of Islamic Sciences, Karachi";
        }else if (calculationKey.equals("4")){
            strMethod2 = "Islamic Society of North America (ISNA)";
        }else if (calculationKey.equals("5")){
            strMethod2 = "Muslim World League (MWL)";
        }else if (calculationKey.equals("6")){
            strMethod2 = "Umm al-Qura, Makkah";
        }else if (calculationKey.equals("7")){
            strMethod2 = "Egyptian General Authority of Survey";
        }else if (calculationKey.equals("8")){
            strMethod2 = "Institute of Geophysics, University of Tehran";
        }

        // The offsets are whole minutes stored as strings. Integer.parseInt throws
        // NumberFormatException on a non-numeric value, for example an empty string.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String juricticKey = preferences.getString("juricticKey", "1");
        String latitudeKey = preferences.getString("latitudeKey", "1");
        String hijriKey = preferences.getString("hijriKey", "0");
        String fajrKey = preferences.getString("fajrKey", "0");
        String sunriseKey = preferences.getString("sunriseKey", "0");
        String dhuhrKey = preferences.getString("dhuhrKey", "0");
        String asrKey = preferences.getString("asrKey", "0");
        String maghribKey = preferences.getString("maghribKey", "0");
        String ishaaKey = preferences.getString("ishaaKey", "0");
        String bahasaKey = preferences.getString("bahasaKey", "2");


        int more_fadjr = Integer.parseInt(fajrKey);
        int more_sunrise = Integer.parseInt(sunriseKey);
        int more_dhuhr = Integer.parseInt(dhuhrKey);
        int more_asr = Integer.parseInt(asrKey);
        int more_maghrib = Integer.parseInt(maghribKey);
        int more_ishaa = Integer.parseInt(ishaaKey);

        // Built for every key, including table keys. Keys "1", "9", "10" and any unknown key fall
        // into the MWL branch below, though the table branches do not use the computed times.
        final SolatTimes prayers = new SolatTimes();
        prayers.setTimeFormat(prayers.Time24);

        if (calculationKey.equals("2")) {
            prayers.setCalcMethod(prayers.Jafari);
        } else if (calculationKey.equals("3")) {
            prayers.setCalcMethod(prayers.Karachi);
        } else if (calculationKey.equals("4")) {
            prayers.setCalcMethod(prayers.ISNA);
        } else if (calculationKey.equals("5")) {
            prayers.setCalcMethod(prayers.MWL);
        } else if (calculationKey.equals("6")) {
            prayers.setCalcMethod(prayers.Makkah);
        } else if (calculationKey.equals("7")) {
            prayers.setCalcMethod(prayers.Egypt);
        } else if (calculationKey.equals("8")) {
            prayers.setCalcMethod(prayers.Tehran);
        } else {
            prayers.setCalcMethod(prayers.MWL);
        }

        // juricticKey "2" selects the Hanafi Asr rule; any other value selects Shafii.
        if (juricticKey.equals("2")) {
            prayers.setAsrJuristic(prayers.Hanafi);
        } else {
            prayers.setAsrJuristic(prayers.Shafii);
        }

        // Unknown latitude keys, including the default "1", select no high-latitude adjustment.
        if (latitudeKey.equals("2")) {
            prayers.setAdjustHighLats(prayers.MidNight);
        } else if (latitudeKey.equals("3")) {
            prayers.setAdjustHighLats(prayers.OneSeventh);
        } else if (latitudeKey.equals("4")) {
            prayers.setAdjustHighLats(prayers.AngleBased);
        } else {
            prayers.setAdjustHighLats(prayers.None);
        }

        // The array order must match the SolatTimes output order. Slot 4 gets no offset, and index
        // 4 of the result is not read below.
        int[] offsets = {more_fadjr, more_sunrise, more_dhuhr, more_asr, 0, more_maghrib, more_ishaa};

        prayers.tune(offsets);


        String delimeter = "-";
        String[] temp;

        // Splits the zero-padded date into day, month and year. A day field of "05" becomes "5"
        // after the regex strips leading zeros, while a lone "0" is kept because the lookahead
        // stops before the end.
        temp = yDay.split(delimeter);

        String dayText = temp[0]; // tarikh
        String monthText = temp[1]; //bln
        String yearText = temp[2]; //Tahun

        dayText = dayText.replaceFirst("^0+(?!$)", "");
        monthText = monthText.replaceFirst("^0+(?!$)", "");
        yearText = yearText.replaceFirst("^0+(?!$)", "");

        int day = Integer.parseInt(dayText); //tarikh
        int month = Integer.parseInt(monthText); //bln
        int year = Integer.parseInt(yearText); //Tahun

        Hijri hijri = new Hijri();
        // hijriKey is passed as an integer day adjustment, so a non-numeric preference value
        // throws here.
        dates = hijri.isToString(year, month, day, Integer.parseInt(hijriKey));
        hijriDate = dates[0] + " " + dates[1] + " " + dates[3];

        // Computed for every key, from cal, the current coordinates and timezone_new. Only the
        // computed-key branch below reads the result.
        ArrayList<String> prayerTimes = prayers.getPrayerTimes(cal, latitude, longitude, timezone_new);
        String date_realtime = yDay + " / " + hijriDate;

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // formattedDate2 is always today's date, whatever the offset, so the alarm fields below
        // come from today's row while the display fields come from yDay's row.
        String formattedDate2 = df1.format(c.getTime());

        Time time2 = new Time();
        time2.set(System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000));
        String yDay2 = time2.format("%d-%m-%Y");//check addone day

        String hari;
        SplitWaktu splitWaktu = new SplitWaktu(getActivity());

        hari = splitWaktu.HariIniLama(bahasaKey, Integer.toString(offset));

        // The three table branches differ only in the Dhuha read. Key "10" does not read Dhuha, so
        // waktuDhuha keeps the value from the last call that set it.
        if (calculationKey.equals("1")) {

            // alarm times come from today's row
            String subuh = kodDatabaseHandler.getSubuh(formattedDate2);
            String zohor = kodDatabaseHandler.getZohor(formattedDate2);
            String asar = kodDatabaseHandler.getAsar(formattedDate2);
            String maghrib = kodDatabaseHandler.getMaghrib(formattedDate2);
            String isyak = kodDatabaseHandler.getIsyak(formattedDate2);

            // A missing row for yDay leaves whatever KodDatabaseHandler returns for an absent date
            // in these fields, and SplitWaktu formats that value as it is.
            waktuImsak = kodDatabaseHandler.getImsak(yDay);
            waktuSubuh = kodDatabaseHandler.getSubuh(yDay);
            waktuSyuruk = kodDatabaseHandler.getSyuruk(yDay);
            waktuDhuha = kodDatabaseHandler.getDhuha(yDay);
            waktuZohor = kodDatabaseHandler.getZohor(yDay);
            waktuAsar = kodDatabaseHandler.getAsar(yDay);
            waktuMaghrib = kodDatabaseHandler.getMaghrib(yDay);
            waktuIsyak = kodDatabaseHandler.getIsyak(yDay);

            waktuSubuhAlarm = splitWaktu.waktuDekat(subuh);
            waktuZohorAlarm = splitWaktu.waktuDekat(zohor);
            waktuAsarAlarm = splitWaktu.waktuDekat(asar);
            waktuMaghribAlarm = splitWaktu.waktuDekat(maghrib);
            waktuIsyakAlarm = splitWaktu.waktuDekat(isyak);
        } else if (calculationKey.equals("9")) {

            String subuh = kodDatabaseHandler.getSubuh(formattedDate2);
            String zohor = kodDatabaseHandler.getZohor(formattedDate2);
            String asar = kodDatabaseHandler.getAsar(formattedDate2);
            String maghrib = kodDatabaseHandler.getMaghrib(formattedDate2);
            String isyak = kodDatabaseHandler.getIsyak(formattedDate2);

            waktuImsak = kodDatabaseHandler.getImsak(yDay);
            waktuSubuh = kodDatabaseHandler.getSubuh(yDay);
            waktuSyuruk = kodDatabaseHandler.getSyuruk(yDay);
            waktuDhuha = kodDatabaseHandler.getDhuha(yDay);
            waktuZohor = kodDatabaseHandler.getZohor(yDay);
            waktuAsar = kodDatabaseHandler.getAsar(yDay);
            waktuMaghrib = kodDatabaseHandler.getMaghrib(yDay);
            waktuIsyak = kodDatabaseHandler.getIsyak(yDay);

            waktuSubuhAlarm = splitWaktu.waktuDekat(subuh);
            waktuZohorAlarm = splitWaktu.waktuDekat(zohor);
            waktuAsarAlarm = splitWaktu.waktuDekat(asar);
            waktuMaghribAlarm = splitWaktu.waktuDekat(maghrib);
            waktuIsyakAlarm = splitWaktu.waktuDekat(isyak);
        } else if (calculationKey.equals("10")) {

            String subuh = kodDatabaseHandler.getSubuh(formattedDate2);
            String zohor = kodDatabaseHandler.getZohor(formattedDate2);
            String asar = kodDatabaseHandler.getAsar(formattedDate2);
            String maghrib = kodDatabaseHandler.getMaghrib(formattedDate2);
            String isyak = kodDatabaseHandler.getIsyak(formattedDate2);

            waktuImsak = kodDatabaseHandler.getImsak(yDay);
            waktuSubuh = kodDatabaseHandler.getSubuh(yDay);
            waktuSyuruk = kodDatabaseHandler.getSyuruk(yDay);
            waktuZohor = kodDatabaseHandler.getZohor(yDay);
            waktuAsar = kodDatabaseHandler.getAsar(yDay);
            waktuMaghrib = kodDatabaseHandler.getMaghrib(yDay);
            waktuIsyak = kodDatabaseHandler.getIsyak(yDay);

            waktuSubuhAlarm = splitWaktu.waktuDekat(subuh);
            waktuZohorAlarm = splitWaktu.waktuDekat(zohor);
            waktuAsarAlarm = splitWaktu.waktuDekat(asar);
            waktuMaghribAlarm = splitWaktu.waktuDekat(maghrib);
            waktuIsyakAlarm = splitWaktu.waktuDekat(isyak);
        } else {

            // Imsak and Dhuha both take index 0, the same value as Subuh. waktuHari is still read
            // from the table, keyed by yDay.
            waktuImsak = prayerTimes.get(0);
            waktuSubuh = prayerTimes.get(0);
            waktuSyuruk = prayerTimes.get(1);
            waktuDhuha = prayerTimes.get(0);
            waktuZohor = prayerTimes.get(2);
            waktuAsar = prayerTimes.get(3);
            waktuMaghrib = prayerTimes.get(5);
            waktuIsyak = prayerTimes.get(6);
            waktuHari = kodDatabaseHandler.getHari(yDay);

            // For computed keys the alarms come from the shown day's computed times, not from a
            // table row.
            waktuSubuhAlarm = splitWaktu.waktuDekat(waktuSubuh);
            waktuZohorAlarm = splitWaktu.waktuDekat(waktuZohor);
            waktuAsarAlarm = splitWaktu.waktuDekat(waktuAsar);
            waktuMaghribAlarm = splitWaktu.waktuDekat(waktuMaghrib);
            waktuIsyakAlarm = splitWaktu.waktuDekat(waktuIsyak);
        }

        // The Imsak text is formatted only for keys "1" and "9". For every other key the Imsak
        // content and AM/PM fields keep their previous values. initialCalculationKey is set only in
        // onCreateView.
        if (initialCalculationKey.equals("1") || initialCalculationKey.equals("9")) {

            waktuImsakContent = splitWaktu.waktu(waktuImsak);
        }
        waktuSubuhContent = splitWaktu.waktu(waktuSubuh);
        waktuSyurukContent = splitWaktu.waktu(waktuSyuruk);
        waktuZohorContent = splitWaktu.waktu(waktuZohor);
        waktuAsarContent = splitWaktu.waktu(waktuAsar);
        waktuMaghribContent = splitWaktu.waktu(waktuMaghrib);
        waktuIsyakContent = splitWaktu.waktu(waktuIsyak);

        if (initialCalculationKey.equals("1") || initialCalculationKey.equals("9")) {

            waktuImsakAMPM = splitWaktu.waktuAMPM(waktuImsak);
        }
        waktuSubuhAMPM = splitWaktu.waktuAMPM(waktuSubuh);
        waktuSyurukAMPM = splitWaktu.waktuAMPM(waktuSyuruk);
        waktuZohorAMPM = splitWaktu.waktuAMPM(waktuZohor);
        waktuAsarAMPM = splitWaktu.waktuAMPM(waktuAsar);
        waktuMaghribAMPM = splitWaktu.waktuAMPM(waktuMaghrib);
        waktuIsyakAMPM = splitWaktu.waktuAMPM(waktuIsyak);


        Kongsi kongsi = new Kongsi();
        kongsi.setWaktuImsak(waktuImsak);
        kongsi.setWaktuSubuh(waktuSubuh);
        kongsi.setWaktuSyuruk(waktuSyuruk);
        kongsi.setWaktuDhuha(waktuDhuha);
        kongsi.setWaktuZohor(waktuZohor);
        kongsi.setWaktuAsar(waktuAsar);
        kongsi.setWaktuMaghrib(waktuMaghrib);
        kongsi.setWaktuIsyak(waktuIsyak);
        kongsi.setMasehiHijrah(date_realtime);
        kongsi.setMethodCalculation(strMethod2);
        kongsi.setMethodLokasi(dataShare);

        // On API 33 and later, alarms are set only when exact alarms are allowed. Older versions
        // always set them.
        if (getActivity() != null) {
            int SDK_INT = Build.VERSION.SDK_INT;
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                if (alarmManager.canScheduleExactAlarms()) {
                    alarm.setAlarm(getActivity());
                }
            } else {
                alarm.setAlarm(getActivity());
            }
        }

        // getTarikh returns "notempty" when the table holds rows. With rows present, a download
        // starts only when the stored code differs from the chosen zone; with no rows, it starts
        // whenever a connection is present.
        if (calculationKey.equals("1")) {

            waktuHari = kodDatabaseHandler.getTarikh();
            if (waktuHari.equals("notempty")) {

                String perluUpdateWaktuSolat = kodDatabaseHandler.getUpdateWaktuSolat();

                if (!kodZon.equals(perluUpdateWaktuSolat)) {

                    cd = new ConnectionDetector(getActivity());
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {

                        // The download method first stores a placeholder code and empties the
                        // table, then queues the request. Storing kodZon right after means the
                        // processUtama call in the reply finds matching codes and does not start a
                        // second download.
                        loadDataWaktuSolat();
                        kodDatabaseHandler.updateUpdateWaktuSolat(kodZon);

                    } else {
                        // Offline, the toast appears and the table is left unchanged, so the next
                        // call checks again.
                        Toast.makeText(context, "Maaf, talian internet anda lemah.", Toast.LENGTH_LONG).show();

                    }
                }


            } else {
                String perluUpdateWaktuSolat = kodDatabaseHandler.getUpdateWaktuSolat();


                cd = new ConnectionDetector(context);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    loadDataWaktuSolat();
                    kodDatabaseHandler.updateUpdateWaktuSolat(kodZon);

                } else {
                    Toast.makeText(context, "Maaf, talian internet anda lemah.", Toast.LENGTH_LONG).show();
                }
            }

        } else if (calculationKey.equals("9")) {
            // Same flow as key "1", keyed on the Indonesian city code and using the Indonesian
            // download.
            waktuHari = kodDatabaseHandler.getTarikh();
            if (waktuHari.equals("notempty")) {

                String perluUpdateWaktuSolat = kodDatabaseHandler.getUpdateWaktuSolat();

                if (!methodCalIndoKota.equals(perluUpdateWaktuSolat)) {

                    cd = new ConnectionDetector(getActivity());
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {

                        loadDataWaktuSolatIndo();
                        kodDatabaseHandler.updateUpdateWaktuSolat(methodCalIndoKota);

                    } else {
                        Toast.makeText(context, "Maaf, talian internet anda lemah.", Toast.LENGTH_LONG).show();

                    }
                }


            } else {
                String perluUpdateWaktuSolat = kodDatabaseHandler.getUpdateWaktuSolat();


                cd = new ConnectionDetector(context);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    loadDataWaktuSolatIndo();
                    kodDatabaseHandler.updateUpdateWaktuSolat(methodCalIndoKota);

                } else {
                    Toast.makeText(context, "Maaf, talian internet anda lemah.", Toast.LENGTH_LONG).show();
                }
            }
        } else if (calculationKey.equals("10")) {

            // Same flow again, keyed on the London code. This branch always uses the application
            // context for ConnectionDetector.
            waktuHari = kodDatabaseHandler.getTarikh();
            if (waktuHari.equals("notempty")) {

                String perluUpdateWaktuSolat = kodDatabaseHandler.getUpdateWaktuSolat();

                if (!methodCalLondon.equals(perluUpdateWaktuSolat)) {

                    cd = new ConnectionDetector(context);
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {

                        loadDataWaktuSolatLondon();
                        kodDatabaseHandler.updateUpdateWaktuSolat(methodCalLondon);

                    } else {
                        Toast.makeText(context, "Maaf, talian internet anda lemah.", Toast.LENGTH_LONG).show();

                    }
                }


            } else {
                String perluUpdateWaktuSolat = kodDatabaseHandler.getUpdateWaktuSolat();

                cd = new ConnectionDetector(context);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    loadDataWaktuSolatLondon();
                    kodDatabaseHandler.updateUpdateWaktuSolat(methodCalLondon);
                } else {
                    Toast.makeText(context, "Maaf, talian internet anda lemah.", Toast.LENGTH_LONG).show();
                }
            }

        }


        // The page is rebuilt at the end, so instantiateItem reads the fields set above. A
        // download that is still in flight rebuilds it again from its own reply.
        setViewPagerItemsWithAdapter(0);
    }

    /**
     * Stops the countdown while the table is being replaced, then blocks the screen with the
     * dialog until the reply or failure dismisses it.
     */
    private void loadDataWaktuSolat() {

        if (isRunning) {
            yourCountDownTimer.cancel();
            isRunning = false;
        }

        showProgressDialog();
        Date date = new Date();
        SimpleDateFormat tarikh = new SimpleDateFormat("yyyy-MM-dd");
        // The request always asks for today in yyyy-MM-dd, not the day being shown.
        Tarikh = tarikh.format(date);

        KodDatabaseHandler kodDatabaseHandler = new KodDatabaseHandler(getActivity());
        kodDatabaseHandler.updateUpdateWaktuSolat("KAMBING");//clear setting data

        String strKodZon = SPA.getString("downloadTypeZon", "NA");
        String methodCalLondon = SPA.getString("downloadTypeLondon", "NA");
        String strKodIndoKota = SPA.getString("downloadTypeIndo", "NA");
        String calculationKey = SPA.getString("calculationKey", "1");

        // Picks the zone code that matches the current key. Keys other than "1", "9" and "10" fall
        // back to the fixed code "JHR01".
        if (calculationKey.equals("1")) {
            KodKawasan = strKodZon;
        } else if (calculationKey.equals("9")) {
            KodKawasan = strKodIndoKota;
        } else if (calculationKey.equals("10")) {
            KodKawasan = methodCalLondon;
        } else {
            KodKawasan = "JHR01";
        }


        // The table is emptied before the request is queued, so until the reply arrives every
        // per-day lookup finds no row.
        kodDatabaseHandler.deleteContent();

        // The base URL comes from the native method. Retrofit requires it to end with "/", or
        // build() throws.
        String strBaseURL = msia();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(strBaseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RegisterAPI registerAPI = retrofit.create(RegisterAPI.class);
        Call<Value> call = registerAPI.wsmview(Tarikh, KodKawasan);
        // Retrofit on Android delivers onResponse and onFailure on the main thread, so the
        // callbacks can dismiss the dialog and run processUtama directly.
        call.enqueue(new Callback<Value>() {
            @Override
            public void onResponse(Call<Value> call, Response<Value> response) {

                // Rows are stored only when the response has a body whose value field is "1". The
                // progress dialog is dismissed whatever the answer, and in onFailure.
                String value = response.body() == null ? null : response.body().getValue();

                if ("1".equals(value)) {

                    results = response.body().getResult();

                    for (int i = 0; i < results.size(); i++) {
                        Result result = results.get(i);

                        // Each row is stored under Kod together with the date, day text and the
                        // eight times. When results is empty, no rows are added, but processUtama
                        // still runs.
                        kodDatabaseHandler.addContentPre(Kod, result.getTarikh(), result.getHari(), result.getImsak(), result.getSubuh(), result.getTerbit(), result.getDhuha(), result.getZohor(), result.getAsar(), result.getMaghrib(), result.getIsyak());

                    }

                    dismissProgressDialog();
                    processUtama(0);


                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Value> call, Throwable t) {
                dismissProgressDialog();

            }
        });

    }

    /**
     * Same flow as loadDataWaktuSolat, but the code always comes from downloadTypeIndoKota,
     * whatever the current key, and the request goes to the base URL from isia().
     */
    private void loadDataWaktuSolatIndo() {

        if (isRunning) {
            yourCountDownTimer.cancel();
            isRunning = false;
        }

        showProgressDialog();
        KodDatabaseHandler kodDatabaseHandler = new KodDatabaseHandler(getActivity());
        kodDatabaseHandler.updateUpdateWaktuSolat("KAMBING");//clear setting data

        Date date = new Date();
        SimpleDateFormat tarikh = new SimpleDateFormat("yyyy-MM-dd");
        Tarikh = tarikh.format(date);

        String calculationKey = SPA.getString("calculationKey", "1");
        String strKodIndoKota = SPA.getString("downloadTypeIndoKota", "NA");
        String strKodIndo = SPA.getString("downloadTypeIndo", "NA");
        KodKawasan = strKodIndoKota;


        kodDatabaseHandler.deleteContent();

        String strBaseURL = isia();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(strBaseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RegisterAPI registerAPI = retrofit.create(RegisterAPI.class);
        Call<Value> call = registerAPI.wsmindonesia(Tarikh, KodKawasan);
        call.enqueue(new Callback<Value>() {
            @Override
            public void onResponse(Call<Value> call, Response<Value> response) {

                String value = response.body() == null ? null : response.body().getValue();

                if ("1".equals(value)) {

                    resultsIndo = response.body().getResultIndo();

                    for (int i = 0; i < resultsIndo.size(); i++) {
                        ResultIndo result = resultsIndo.get(i);
                        // ResultIndo carries a city instead of a day name. The city goes into the
                        // column that the Malaysian rows fill with getHari, so getHari returns it
                        // for these rows.
                        kodDatabaseHandler.addContentPre(Kod, result.getTarikh(), result.getCity(), result.getImsak(), result.getSubuh(), result.getTerbit(), result.getDhuha(), result.getZohor(), result.getAsar(), result.getMaghrib(), result.getIsyak());
                    }

                    dismissProgressDialog();
                    processUtama(0);
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Value> call, Throwable t) {
                dismissProgressDialog();

            }
        });

    }

    /**
     * Same flow as the others, using msia() as the base URL with the London endpoint. KodKawasan
     * changes only when the key is "10"; otherwise it keeps its last value.
     */
    private void loadDataWaktuSolatLondon() {
        showProgressDialog();

        Date date = new Date();
        SimpleDateFormat tarikh = new SimpleDateFormat("yyyy-MM-dd");
        Tarikh = tarikh.format(date);

        KodDatabaseHandler kodDatabaseHandler = new KodDatabaseHandler(getActivity());
        kodDatabaseHandler.updateUpdateWaktuSolat("KAMBING");//clear setting data

        String methodCalLondon = SPA.getString("downloadTypeLondon", "NA");
        String calculationKey = SPA.getString("calculationKey", "1");


        if (calculationKey.equals("10")) {
            KodKawasan = methodCalLondon;
        }


        kodDatabaseHandler.deleteContent();

        String strBaseURL = msia();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(strBaseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RegisterAPI registerAPI = retrofit.create(RegisterAPI.class);
        Call<Value> call = registerAPI.wsmlondon(Tarikh, KodKawasan);
        call.enqueue(new Callback<Value>() {
            @Override
            public void onResponse(Call<Value> call, Response<Value> response) {

                String value = response.body() == null ? null : response.body().getValue();

                if ("1".equals(value)) {

                    results = response.body().getResult();
                    // daptkan data dari server
                    for (int i = 0; i < results.size(); i++) {
                        Result result = results.get(i);

                        kodDatabaseHandler.addContentPre(Kod, result.getTarikh(), result.getHari(), result.getImsak(), result.getSubuh(), result.getTerbit(), result.getDhuha(), result.getZohor(), result.getAsar(), result.getMaghrib(), result.getIsyak());
                    }


                    dismissProgressDialog();
                    processUtama(0);


                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<Value> call, Throwable t) {
                dismissProgressDialog();

            }
        });

    }


    /**
     * Builds pages from listOfItems. Each page reads the fragment's shared fields when it is
     * created and does not update them afterwards, so a new adapter is the only way the page
     * redraws.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        private ArrayList<Integer> items;

        public MyViewPagerAdapter(ArrayList<Integer> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * Rereads every preference on each build, refreshes any active widget, and sets the
         * location and method labels on the fragment's root view. It then inflates the page and,
         * for item "1", fills the rows and starts the countdown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String calculationKey = preferences.getString("calculationKey", "1");

            String methodCal = preferences.getString("downloadType", "NA");
            String hijriKey = preferences.getString("hijriKey", "0");


            azansubuhUpdates = preferences.getBoolean("azansubuh", false);
            azanzohorUpdates = preferences.getBoolean("azanzohor", false);
            azanasarUpdates = preferences.getBoolean("azanasar", false);
            azanmaghribUpdates = preferences.getBoolean("azanmaghrib", false);
            azanisyakUpdates = preferences.getBoolean("azanisyak", false);

            boolean widget = preferences.getBoolean("WIDGET_ACTIVE", false);
            boolean widgetGreen = preferences.getBoolean("WIDGET_ACTIVE_GREEN", false);

            Boolean switchPref = preferences.getBoolean("switchHijriKey", false);

            String juricticKey = preferences.getString("juricticKey", "1");
            String latitudeKey = preferences.getString("latitudeKey", "1");
            String fajrKey = preferences.getString("fajrKey", "0");
            String sunriseKey = preferences.getString("sunriseKey", "0");
            String dhuhrKey = preferences.getString("dhuhrKey", "0");
            String asrKey = preferences.getString("asrKey", "0");
            String maghribKey = preferences.getString("maghribKey", "0");
            String ishaaKey = preferences.getString("ishaaKey", "0");
            String bahasaKey = preferences.getString("bahasaKey", "2");

            int more_fadjr = Integer.parseInt(fajrKey);
            int more_sunrise = Integer.parseInt(sunriseKey);
            int more_dhuhr = Integer.parseInt(dhuhrKey);
            int more_asr = Integer.parseInt(asrKey);
            int more_maghrib = Integer.parseInt(maghribKey);
            int more_ishaa = Integer.parseInt(ishaaKey);

            final SolatTimes prayers = new SolatTimes();
            prayers.setTimeFormat(prayers.Time24);

            if (calculationKey.equals("2")) {
                prayers.setCalcMethod(prayers.Jafari);
            } else if (calculationKey.equals("3")) {
                prayers.setCalcMethod(prayers.Karachi);
            } else if (calculationKey.equals("4")) {
                prayers.setCalcMethod(prayers.ISNA);
            } else if (calculationKey.equals("5")) {
                prayers.setCalcMethod(prayers.MWL);
            } else if (calculationKey.equals("6")) {
                prayers.setCalcMethod(prayers.Makkah);
            } else if (calculationKey.equals("7")) {
                prayers.setCalcMethod(prayers.Egypt);
            } else if (calculationKey.equals("8")) {
                prayers.setCalcMethod(prayers.Tehran);
            } else {
                prayers.setCalcMethod(prayers.MWL);
            }

            if (juricticKey.equals("2")) {
                prayers.setAsrJuristic(prayers.Hanafi);
            } else {
                prayers.setAsrJuristic(prayers.Shafii);
            }

            if (latitudeKey.equals("2")) {
                prayers.setAdjustHighLats(prayers.MidNight);
            } else if (latitudeKey.equals("3")) {
                prayers.setAdjustHighLats(prayers.OneSeventh);
            } else if (latitudeKey.equals("4")) {
                prayers.setAdjustHighLats(prayers.AngleBased);
            } else {
                prayers.setAdjustHighLats(prayers.None);
            }

            int[] offsets = {more_fadjr, more_sunrise, more_dhuhr, more_asr, 0, more_maghrib, more_ishaa};

            prayers.tune(offsets);

            String strMethod = null;
            if(calculationKey.equals("1")){
                if (methodCal.equals("N1")){
                    strMethod = "MUIS";
                } else if (methodCal.equals("N2")){
                    strMethod = "Pusat Da'wah Islamiah Brunei";
                }else{
                    strMethod = "JAKIM";
                }
            }else if (calculationKey.equals("10")){
                strMethod = "London Central Mosque Timetable";
            }else if (calculationKey.equals("9")){
                strMethod = "Kementerian Agama RI";
            }else if (calculationKey.equals("2")){
                strMethod = "Ithna Ashari";
            }else if (calculationKey.equals("3")){
                strMethod = "University of Islamic Sciences, Karachi";
            }else if (calculationKey.equals("4")){
                strMethod = "Islamic Society of North America (ISNA)";
            }else if (calculationKey.equals("5")){
                strMethod = "Muslim World League (MWL)";
            }else if (calculationKey.equals("6")){
                strMethod = "Umm al-Qura, Makkah";
            }else if (calculationKey.equals("7")){
                strMethod = "Egyptian General Authority of Survey";
            }else if (calculationKey.equals("8")){
                strMethod = "Institute of Geophysics, University of Tehran";
            }

            // The widget refresh is the same for every key. Only the location source differs: a
            // Malaysian zone, an Indonesian file, a London file, or, for computed keys, the label
            // AddressResultReceiver already wrote.
            if (calculationKey.equals("1")) {
                // text update widget
                if (widget) {
                    // Each active widget gets a fresh RemoteViews from its class's newViews,
                    // applied to all instances of that provider.
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
                    ComponentName widgetComponent = new ComponentName(getActivity(), WidgetWaktuSolatMalaysiaIndonesia.class);

                    RemoteViews remoteViews = WidgetWaktuSolatMalaysiaIndonesia.newViews(getActivity());
                    appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
                }
                if (widgetGreen) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
                    ComponentName widgetComponent = new ComponentName(getActivity(), WidgetWaktuSolatMalaysiaIndonesiaGreen.class);

                    RemoteViews remoteViews = WidgetWaktuSolatMalaysiaIndonesiaGreen.newViews(getActivity());
                    appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
                }
                LokasiKawasanMalaysia lokasiKawasanMalaysia = new LokasiKawasanMalaysia(getActivity());
                locationText = lokasiKawasanMalaysia.lokasi(getActivity());
                txtLocation = WaktuSolatFragment.this.view.findViewById(R.id.txtLocation);
                txtLocation.setText(locationText);
                dataShare = locationText;
            } else if (calculationKey.equals("9")) {
                if (widget) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
                    ComponentName widgetComponent = new ComponentName(getActivity(), WidgetWaktuSolatMalaysiaIndonesia.class);

                    RemoteViews remoteViews = WidgetWaktuSolatMalaysiaIndonesia.newViews(getActivity());
                    appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
                }
                if (widgetGreen) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
                    ComponentName widgetComponent = new ComponentName(getActivity(), WidgetWaktuSolatMalaysiaIndonesiaGreen.class);

                    RemoteViews remoteViews = WidgetWaktuSolatMalaysiaIndonesiaGreen.newViews(getActivity());
                    appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
                }
                LokasiIndoFile lokasiIndoFile = new LokasiIndoFile(getActivity());
                locationText = lokasiIndoFile.lokasi();
                txtLocation = WaktuSolatFragment.this.view.findViewById(R.id.txtLocation);
                txtLocation.setText(locationText);
                dataShare = locationText;
            } else if (calculationKey.equals("10")) {
                if (widget) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
                    ComponentName widgetComponent = new ComponentName(getActivity(), WidgetWaktuSolatMalaysiaIndonesia.class);

                    RemoteViews remoteViews = WidgetWaktuSolatMalaysiaIndonesia.newViews(getActivity());
                    appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
                }
                if (widgetGreen) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
                    ComponentName widgetComponent = new ComponentName(getActivity(), WidgetWaktuSolatMalaysiaIndonesiaGreen.class);

                    RemoteViews remoteViews = WidgetWaktuSolatMalaysiaIndonesiaGreen.newViews(getActivity());
                    appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
                }
                LokasiLondonFile lokasiLondonFile = new LokasiLondonFile(getActivity());
                locationText = lokasiLondonFile.lokasi();
                txtLocation = WaktuSolatFragment.this.view.findViewById(R.id.txtLocation);
                txtLocation.setText(locationText);
                dataShare = locationText;
            } else {
                if (widget) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
                    ComponentName widgetComponent = new ComponentName(getActivity(), WidgetWaktuSolatMalaysiaIndonesia.class);

                    RemoteViews remoteViews = WidgetWaktuSolatMalaysiaIndonesia.newViews(getActivity());
                    appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
                }
                if (widgetGreen) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
                    ComponentName widgetComponent = new ComponentName(getActivity(), WidgetWaktuSolatMalaysiaIndonesiaGreen.class);

                    RemoteViews remoteViews = WidgetWaktuSolatMalaysiaIndonesiaGreen.newViews(getActivity());
                    appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
                }

                txtLocation = WaktuSolatFragment.this.view.findViewById(R.id.txtLocation);
            }

            // The inflater comes from the application context. The page is attached to the
            // container only through addView at the end, hence attachToRoot false.
            layoutInflater = (LayoutInflater)
                    getActivity().getApplicationContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View view = layoutInflater.inflate(R.layout.view_pager_item_utama, container, false);

            WaktuSolatFragment.this.view.setTag("K");


            // The method label sits on the fragment's root view, not on the page. TextView shows
            // an empty label when strMethod is null.
            txtMethod = WaktuSolatFragment.this.view.findViewById(R.id.txtMethod);
            txtMethod.setText(strMethod);

            RelativeLayout rInfo = view.findViewById(R.id.rInfo);

            rInfo.setOnClickListener(new View.OnClickListener()

            {
                @Override
                public void onClick(View v) {


                    Intent i = new Intent();
                    i.setClass(getActivity(), WaktuSolatActivity.class);
                    startActivity(i);

                    iklan();

                }
            });

            FrameLayout frInfo = view.findViewById(R.id.frInfo);
            frInfo.setOnClickListener(new View.OnClickListener()

            {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent();
                    i.setClass(getActivity(), WaktuSolatActivity.class);
                    startActivity(i);

                    iklan();

                }
            });

            if (calculationKey.equals("1")) {
                LokasiKawasanMalaysia lokasiKawasanMalaysia = new LokasiKawasanMalaysia(getActivity());
                locationText = lokasiKawasanMalaysia.lokasi(getActivity());
                txtLocation = WaktuSolatFragment.this.view.findViewById(R.id.txtLocation);
                txtLocation.setText(locationText);
                dataShare = locationText;

            } else if (calculationKey.equals("9")) {
                LokasiIndoFile lokasiIndoFile = new LokasiIndoFile(getActivity());
                locationText = lokasiIndoFile.lokasi();
                txtLocation = WaktuSolatFragment.this.view.findViewById(R.id.txtLocation);
                txtLocation.setText(locationText);
                dataShare = locationText;
            } else if (calculationKey.equals("10")) {
                LokasiLondonFile lokasiLondonFile = new LokasiLondonFile(getActivity());
                locationText = lokasiLondonFile.lokasi();
                txtLocation = WaktuSolatFragment.this.view.findViewById(R.id.txtLocation);
                txtLocation.setText(locationText);
                dataShare = locationText;
            }

            TextView txtImsak = view.findViewById(R.id.txtImsak);
            TextView txtSubuh = view.findViewById(R.id.txtSubuh);
            TextView txtSyuruk = view.findViewById(R.id.txtSyuruk);
            TextView txtDhuha = view.findViewById(R.id.txtDhuha);
            TextView txtZohor = view.findViewById(R.id.txtZohor);
            TextView txtAsar = view.findViewById(R.id.txtAsar);
            TextView txtMaghrib = view.findViewById(R.id.txtMaghrib);
            TextView txtIsyak = view.findViewById(R.id.txtIsyak);

            TextView txtNImsak = view.findViewById(R.id.nImsak);
            TextView txtNSubuh = view.findViewById(R.id.nSubuh);
            TextView txtNSyuruk = view.findViewById(R.id.nSyuruk);
            TextView txtNDhuha = view.findViewById(R.id.nDhuha);
            TextView txtNZohor = view.findViewById(R.id.nZohor);
            TextView txtNAsar = view.findViewById(R.id.nAsar);
            TextView txtNMaghrib = view.findViewById(R.id.nMaghrib);
            TextView txtNIsyak = view.findViewById(R.id.nIsyak);


            final Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");

            txtNamaSolat = view.findViewById(R.id.txt_nama_solat);
            txtMasukWaktu = view.findViewById(R.id.txt_masuk_waktu);

            txtCountdown = view.findViewById(R.id.txt_countdown);

            // Follows the same language rule as onCreateView. In all three branches the Dhuha
            // label uses the _malay string resource.
            if (bahasaKeya.equals("1")) {

                txtimsak = getResources().getString(R.string.txtimsak_malay);
                txtsubuh = getResources().getString(R.string.txtsubuh_malay);
                txtterbit = getResources().getString(R.string.txtterbit_malay);
                txtdhuha = getResources().getString(R.string.txtdhuha_malay);
                txtzohor = getResources().getString(R.string.txtzohor_malay);
                txtasar = getResources().getString(R.string.txtasar_malay);
                txtmaghrib = getResources().getString(R.string.txtmaghrib_malay);
                txtisyak = getResources().getString(R.string.txtisyak_malay);
            } else if (bahasaKeya.equals("3")) {

                txtimsak = getResources().getString(R.string.txtimsak_indo);
                txtsubuh = getResources().getString(R.string.txtsubuh_indo);
                txtterbit = getResources().getString(R.string.txtterbit_indo);
                txtdhuha = getResources().getString(R.string.txtdhuha_malay);
                txtzohor = getResources().getString(R.string.txtzohor_indo);
                txtasar = getResources().getString(R.string.txtasar_indo);
                txtmaghrib = getResources().getString(R.string.txtmaghrib_indo);
                txtisyak = getResources().getString(R.string.txtisyak_indo);
            } else {

                txtimsak = getResources().getString(R.string.txtimsak_english);
                txtsubuh = getResources().getString(R.string.txtsubuh_english);
                txtterbit = getResources().getString(R.string.txtterbit_english);
                txtdhuha = getResources().getString(R.string.txtdhuha_malay);
                txtzohor = getResources().getString(R.string.txtzohor_english);
                txtasar = getResources().getString(R.string.txtasar_english);
                txtmaghrib = getResources().getString(R.string.txtmaghrib_english);
                txtisyak = getResources().getString(R.string.txtisyak_english);
            }

            // Only the item with value 1 gets content. Any other item would return an empty
            // inflated page.
            if (listOfItems.get(position).toString().equals("1")) {
                // The page is always keyed to the current day, whatever offset processUtama last
                // used.
                yourDateMillis = System.currentTimeMillis();
                Date current = cal.getTime();
                Time time = new Time();
                time.set(yourDateMillis);
                String yDay = time.format("%d-%m-%Y");

                String delimeter = "-";
                String[] temp;

                temp = yDay.split(delimeter);
                String dayText = temp[0]; // tarikh
                String monthText = temp[1]; //bln
                String yearText = temp[2]; //Tahun

                dayText = dayText.replaceFirst("^0+(?!$)", "");
                monthText = monthText.replaceFirst("^0+(?!$)", "");
                yearText = yearText.replaceFirst("^0+(?!$)", "");

                int day = Integer.parseInt(dayText); //tarikh
                int month = Integer.parseInt(monthText); //bln
                int year = Integer.parseInt(yearText); //Tahun

                Hijri hijri = new Hijri();
                dates = hijri.isToString(year, month, day, Integer.parseInt(hijriKey));
                hijriDate = dates[0] + " " + dates[1] + " " + dates[3];

                Date date = new Date();
                SimpleDateFormat formatter4 = new SimpleDateFormat("dd-MM-yyyy");
                String todayDate = formatter4.format(date);

                // Syuruk and Dhuha are converted here from the display fields. The other five use
                // the alarm fields that processUtama built from today's row. Each string is split
                // on ":", for example "13:05" gives hour 13 and minute 5.
                SplitWaktu splitWaktu = new SplitWaktu(getActivity());
                String waktuSyurukAlarm = splitWaktu.waktuDekat(waktuSyuruk);
                String waktuDhuhaAlarm = splitWaktu.waktuDekat(waktuDhuha);


                String[] syurukParts = waktuSyurukAlarm.split(":");
                int syurukHour = Integer.parseInt(syurukParts[0]);
                int syurukMinute = Integer.parseInt(syurukParts[1]);

                // DHUHA START

                String[] dhuhaParts = waktuDhuhaAlarm.split(":");
                int dhuhaHour = Integer.parseInt(dhuhaParts[0]);
                int dhuhaMinute = Integer.parseInt(dhuhaParts[1]);

                // SUBUH

                String[] subuhParts = waktuSubuhAlarm.split(":");
                int subuhHour = Integer.parseInt(subuhParts[0]);
                int subuhMinute = Integer.parseInt(subuhParts[1]);


                // ZOHOR

                String[] zohorParts = waktuZohorAlarm.split(":");
                int zohorHour = Integer.parseInt(zohorParts[0]);
                int zohorMinute = Integer.parseInt(zohorParts[1]);

                // ASAR

                String[] asarParts = waktuAsarAlarm.split(":");
                int asarHour = Integer.parseInt(asarParts[0]);
                int asarMinute = Integer.parseInt(asarParts[1]);

                // MAGHRIB

                String[] maghribParts = waktuMaghribAlarm.split(":");
                int maghribHour = Integer.parseInt(maghribParts[0]);
                int maghribMinute = Integer.parseInt(maghribParts[1]);

                // ISYAK

                String[] isyakParts = waktuIsyakAlarm.split(":");
                int isyakHour = Integer.parseInt(isyakParts[0]);
                int isyakMinute = Integer.parseInt(isyakParts[1]);

                // Syuruk
                Calendar syurukA = Calendar.getInstance();
                syurukA.set(Calendar.HOUR_OF_DAY, syurukHour);
                syurukA.set(Calendar.MINUTE, syurukMinute);
                syurukA.set(Calendar.SECOND, 0);

                // Dhuha
                Calendar dhuhaA = Calendar.getInstance();
                dhuhaA.set(Calendar.HOUR_OF_DAY, dhuhaHour);
                dhuhaA.set(Calendar.MINUTE, dhuhaMinute);
                dhuhaA.set(Calendar.SECOND, 0);

                // SUBUH
                Calendar subuhA = Calendar.getInstance();
                subuhA.set(Calendar.HOUR_OF_DAY, subuhHour);
                subuhA.set(Calendar.MINUTE, subuhMinute);
                subuhA.set(Calendar.SECOND, 0);

                // ZOHOR
                Calendar zohorA = Calendar.getInstance();
                zohorA.set(Calendar.HOUR_OF_DAY, zohorHour);
                zohorA.set(Calendar.MINUTE, zohorMinute);
                zohorA.set(Calendar.SECOND, 0);

                // ASAR
                Calendar asarA = Calendar.getInstance();
                asarA.set(Calendar.HOUR_OF_DAY, asarHour);
                asarA.set(Calendar.MINUTE, asarMinute);
                asarA.set(Calendar.SECOND, 0);

                // Maghrib
                Calendar maghribA = Calendar.getInstance();
                maghribA.set(Calendar.HOUR_OF_DAY, maghribHour);
                maghribA.set(Calendar.MINUTE, maghribMinute);
                maghribA.set(Calendar.SECOND, 0);

                // Isya'
                Calendar isyakA = Calendar.getInstance();
                isyakA.set(Calendar.HOUR_OF_DAY, isyakHour);
                isyakA.set(Calendar.MINUTE, isyakMinute);
                isyakA.set(Calendar.SECOND, 0);

                // 00:01 today and tomorrow
                Calendar thirtySecondCalendar = Calendar.getInstance();
                thirtySecondCalendar.set(Calendar.HOUR_OF_DAY, 0);
                thirtySecondCalendar.set(Calendar.MINUTE, 1);
                thirtySecondCalendar.set(Calendar.SECOND, 0);
                thirtySecondCalendar.set(Calendar.MILLISECOND, 0);

                Calendar thirtySecondCalendar2 = Calendar.getInstance();
                thirtySecondCalendar2.add(Calendar.DATE, 1);
                thirtySecondCalendar2.set(Calendar.HOUR_OF_DAY, 0);
                thirtySecondCalendar2.set(Calendar.MINUTE, 1);
                thirtySecondCalendar2.set(Calendar.SECOND, 0);
                thirtySecondCalendar2.set(Calendar.MILLISECOND, 0);

                // The countdown runs only for table keys and only when yDay matches today's date.
                // Computed keys show the rows but leave the countdown views as the layout has
                // them.
                if(calculationKey.equals("1") || calculationKey.equals("9") || calculationKey.equals("10")){

                    if (yDay.equals(todayDate)) {
                        // The previous timer is cancelled before any new one is started, so two
                        // timers never write to the same view while the flag is up.
                        if (isRunning) {
                            yourCountDownTimer.cancel();
                            isRunning = false;
                        }

                        // The blocks pick the next prayer by the window now falls in: before Subuh
                        // counts to Subuh, Subuh to Zohor counts to Zohor, and so on up to Isyak.
                        // The comparisons are strict, so a time exactly on a boundary matches
                        // neither neighbouring block.
                        if (System.currentTimeMillis() < subuhA.getTimeInMillis()) {
                            statusSubuh = "0";
                            txtNamaSolat.setText("SUBUH");
                            txtMasukWaktu.setText(waktuSubuhContent + " " + waktuSubuhAMPM);
                            Calendar rightNow = Calendar.getInstance();
                            long offset = subuhA.getTimeInMillis() - rightNow.getTimeInMillis();

                            yourCountDownTimer = new CountDownTimer(offset, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    // Splits the remaining time into whole hours, then minutes and
                                    // seconds with the larger units removed. For example,
                                    // 3,725,000 ms gives 1 hour, 62 minus 60 is 2 minutes, and
                                    // 3,725 minus 3,720 is 5 seconds, shown as "-01:02:05".
                                    txtCountdown.setText(Html.fromHtml("-" + String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
                                    isRunning = true;
                                }

                                public void onFinish() {

                                    isRunning = false;
                                    // After Subuh the same reference is reused for a 30-second
                                    // timer whose ticks show "Sekarang"; its finish only clears
                                    // the flag.
                                    yourCountDownTimer = new CountDownTimer(30000, 1000) {

                                        public void onTick(long millisUntilFinished) {
                                            txtCountdown.setText(Html.fromHtml("<font size=\"6\" color=\"#FFFFFF\">Sekarang</font>"+"<br>"));
                                            isRunning = true;
                                        }

                                        public void onFinish() {
                                            isRunning = false;

                                        }
                                    }.start();
                                }
                            }.start();
                        } else {
                            statusSubuh = "0";
                        }

                        // This recomputes statusSubuh from scratch, so the values set in the block
                        // above are overwritten.
                        if (System.currentTimeMillis() > subuhA.getTimeInMillis() && System.currentTimeMillis() < syurukA.getTimeInMillis()) {
                            statusSubuh = "1";
                        } else {
                            statusSubuh = "0";
                        }

                        if (System.currentTimeMillis() > subuhA.getTimeInMillis() && System.currentTimeMillis() < zohorA.getTimeInMillis()) { //WAKTU SUBUH -> ZOHOR
                            txtNamaSolat.setText("ZOHOR");
                            txtMasukWaktu.setText(waktuZohorContent + " " + waktuZohorAMPM);
                            Calendar rightNow = Calendar.getInstance();
                            long offset = zohorA.getTimeInMillis() - rightNow.getTimeInMillis();
                            yourCountDownTimer = new CountDownTimer(offset, 1000) {
                                @SuppressLint("SetTextI18n")
                                public void onTick(long millisUntilFinished) {
                                    txtCountdown.setText(Html.fromHtml("-" + String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
                                    isRunning = true;
                                }

                                @SuppressLint("SetTextI18n")
                                public void onFinish() {
                                    txtCountdown.setText("SEKARANG");
                                    isRunning = false;

                                }
                            }.start();

                        }
                        // Worked case: at 14:00 with Zohor at 13:10 and Asar at 16:30, only this
                        // block matches. The offset is 9,000,000 ms, and the first tick shows
                        // "-02:30:00".
                        if (System.currentTimeMillis() > zohorA.getTimeInMillis() && System.currentTimeMillis() < asarA.getTimeInMillis()) {
                            statusZohor = "1";
                            txtNamaSolat.setText("ASAR");
                            txtMasukWaktu.setText(waktuAsarContent + " " + waktuAsarAMPM);
                            Calendar rightNow = Calendar.getInstance();
                            Calendar thirtySecondCalendars3 = Calendar.getInstance();
                            thirtySecondCalendars3.add(Calendar.HOUR, 3);
                            thirtySecondCalendars3.set(Calendar.MINUTE, 43);
                            thirtySecondCalendars3.set(Calendar.SECOND, 0);
                            long offset = asarA.getTimeInMillis() - rightNow.getTimeInMillis();
                            yourCountDownTimer = new CountDownTimer(offset, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    txtCountdown.setText(Html.fromHtml("-" + String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
                                    isRunning = true;
                                }

                                public void onFinish() {

                                    isRunning = false;
                                    yourCountDownTimer = new CountDownTimer(30000, 1000) {


                                        public void onTick(long millisUntilFinished) {
                                            txtCountdown.setText(Html.fromHtml("<font size=\"6\" color=\"#FFFFFF\">Sekarang</font>"+"<br>"));
                                            isRunning = true;
                                        }

                                        public void onFinish() {
                                            isRunning = false;

                                        }
                                    }.start();
                                }
                            }.start();
                        } else {
                            statusZohor = "0";
                        }


                        if (System.currentTimeMillis() > asarA.getTimeInMillis() && System.currentTimeMillis() < maghribA.getTimeInMillis()) {
                            statusAsar = "1";
                            txtNamaSolat.setText("MAGHRIB");
                            txtMasukWaktu.setText(waktuMaghribContent + " " + waktuMaghribAMPM);
                            Calendar rightNow = Calendar.getInstance();
                            Calendar thirtySecondCalendars2 = Calendar.getInstance();
                            thirtySecondCalendars2.add(Calendar.HOUR, 3);
                            thirtySecondCalendars2.set(Calendar.MINUTE, 43);
                            thirtySecondCalendars2.set(Calendar.SECOND, 0);
                            long offset = maghribA.getTimeInMillis() - rightNow.getTimeInMillis();
                            yourCountDownTimer = new CountDownTimer(offset, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    txtCountdown.setText(Html.fromHtml("-" + String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
                                    isRunning = true;
                                }

                                public void onFinish() {
                                    isRunning = false;
                                }
                            }.start();
                        } else {
                            statusAsar = "0";
                        }


                        if (System.currentTimeMillis() > maghribA.getTimeInMillis() && System.currentTimeMillis() < isyakA.getTimeInMillis()) {
                            statusMaghrib = "1";
                            txtNamaSolat.setText("ISYAK");
                            txtMasukWaktu.setText(waktuIsyakContent + " " + waktuIsyakAMPM);
                            Calendar rightNow = Calendar.getInstance();
                            long offset = isyakA.getTimeInMillis() - rightNow.getTimeInMillis();
                            yourCountDownTimer = new CountDownTimer(offset, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    txtCountdown.setText(Html.fromHtml("-" + String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
                                    isRunning = true;
                                }

                                public void onFinish() {
                                    isRunning = false;
                                }
                            }.start();
                        } else {
                            statusMaghrib = "0";
                        }


                        // After Isyak no timer starts. The label stays on Isyak with "SEKARANG"
                        // until the pager is rebuilt.
                        if (System.currentTimeMillis() > isyakA.getTimeInMillis()) {
                            statusIsyak = "1";
                            txtNamaSolat.setText("ISYAK");
                            txtMasukWaktu.setText(waktuIsyakContent + " " + waktuIsyakAMPM);
                            Calendar rightNow = Calendar.getInstance();
                            txtCountdown.setText("SEKARANG");
                        } else {
                            statusIsyak = "0";
                        }


                    }

                }

                KodDatabaseHandler kodDatabaseHandler = new KodDatabaseHandler(getActivity());
                String hari;
                // The day title always uses language key "1" with offset "0", whatever the user's
                // language setting.
                hari = splitWaktu.HariIniLama("1", Integer.toString(0));
                TextView titleInfo = view.findViewById(R.id.titleIdInfo);
                titleInfo.setText(hari.toUpperCase());

                TextView tvMasehi = view.findViewById(R.id.txtInfo);
                // Reads the text stored in the row's day column for today. The switch below shows
                // it in place of the locally computed Hijri date.
                hijriServer = kodDatabaseHandler.getHari(yDay);

                String date_realtime;
                // With switchHijriKey on, table-based keys show the Hijri text stored with the
                // row. In every other case the locally computed hijriDate is shown.
                if (switchPref) {
                    if (calculationKey.equals("1") || calculationKey.equals("9") || calculationKey.equals("10")) {
                        tvMasehi.setText(yDay + " / " + hijriServer);
                        date_realtime = yDay + " / " + hijriServer;
                    } else {
                        tvMasehi.setText(yDay + " / " + hijriDate);
                        date_realtime = yDay + " / " + hijriDate;
                    }
                } else {
                    tvMasehi.setText(yDay + " / " + hijriDate);
                    date_realtime = yDay + " / " + hijriDate;
                }

                Kongsi kongsi = new Kongsi();
                kongsi.setWaktuImsak(waktuImsak);
                kongsi.setWaktuSubuh(waktuSubuh);
                kongsi.setWaktuSyuruk(waktuSyuruk);
                kongsi.setWaktuDhuha(waktuDhuha);
                kongsi.setWaktuZohor(waktuZohor);
                kongsi.setWaktuAsar(waktuAsar);
                kongsi.setWaktuMaghrib(waktuMaghrib);
                kongsi.setWaktuIsyak(waktuIsyak);
                kongsi.setMasehiHijrah(date_realtime);
                kongsi.setMethodCalculation(strMethod);
                kongsi.setMethodLokasi(dataShare);

                // Recomputed with the current cal and coordinates. Only the computed-key branch
                // below reads it.
                ArrayList<String> prayerTimes = prayers.getPrayerTimes(cal, latitude, longitude, timezone_new);

                // Refreshes the shared fields from today's row before the rows are drawn, so the
                // page matches today even when processUtama last loaded another day.
                if (calculationKey.equals("1") || calculationKey.equals("9")) {

                    waktuImsak = kodDatabaseHandler.getImsak(yDay);
                    waktuSubuh = kodDatabaseHandler.getSubuh(yDay);
                    waktuSyuruk = kodDatabaseHandler.getSyuruk(yDay);
                    waktuDhuha = kodDatabaseHandler.getDhuha(yDay);
                    waktuZohor = kodDatabaseHandler.getZohor(yDay);
                    waktuAsar = kodDatabaseHandler.getAsar(yDay);
                    waktuMaghrib = kodDatabaseHandler.getMaghrib(yDay);
                    waktuIsyak = kodDatabaseHandler.getIsyak(yDay);

                    waktuImsakContent = splitWaktu.waktu(waktuImsak);
                    waktuDhuhaContent = splitWaktu.waktu(waktuDhuha);
                    waktuSubuhContent = splitWaktu.waktu(waktuSubuh);
                    waktuSyurukContent = splitWaktu.waktu(waktuSyuruk);
                    waktuZohorContent = splitWaktu.waktu(waktuZohor);
                    waktuAsarContent = splitWaktu.waktu(waktuAsar);
                    waktuMaghribContent = splitWaktu.waktu(waktuMaghrib);
                    waktuIsyakContent = splitWaktu.waktu(waktuIsyak);

                    waktuImsakAMPM = splitWaktu.waktuAMPM(waktuImsak);
                    waktuSubuhAMPM = splitWaktu.waktuAMPM(waktuSubuh);
                    waktuSyurukAMPM = splitWaktu.waktuAMPM(waktuSyuruk);
                    waktuDhuhaAMPM = splitWaktu.waktuAMPM(waktuDhuha);
                    waktuZohorAMPM = splitWaktu.waktuAMPM(waktuZohor);
                    waktuAsarAMPM = splitWaktu.waktuAMPM(waktuAsar);
                    waktuMaghribAMPM = splitWaktu.waktuAMPM(waktuMaghrib);
                    waktuIsyakAMPM = splitWaktu.waktuAMPM(waktuIsyak);

                } else if (calculationKey.equals("10")) {

                    waktuImsak = kodDatabaseHandler.getImsak(yDay);
                    waktuSubuh = kodDatabaseHandler.getSubuh(yDay);
                    waktuSyuruk = kodDatabaseHandler.getSyuruk(yDay);
                    waktuZohor = kodDatabaseHandler.getZohor(yDay);
                    waktuAsar = kodDatabaseHandler.getAsar(yDay);
                    waktuMaghrib = kodDatabaseHandler.getMaghrib(yDay);
                    waktuIsyak = kodDatabaseHandler.getIsyak(yDay);

                    waktuImsakContent = splitWaktu.waktu(waktuImsak);
                    waktuSubuhContent = splitWaktu.waktu(waktuSubuh);
                    waktuSyurukContent = splitWaktu.waktu(waktuSyuruk);
                    waktuZohorContent = splitWaktu.waktu(waktuZohor);
                    waktuAsarContent = splitWaktu.waktu(waktuAsar);
                    waktuMaghribContent = splitWaktu.waktu(waktuMaghrib);
                    waktuIsyakContent = splitWaktu.waktu(waktuIsyak);

                    waktuImsakAMPM = splitWaktu.waktuAMPM(waktuImsak);
                    waktuSubuhAMPM = splitWaktu.waktuAMPM(waktuSubuh);
                    waktuSyurukAMPM = splitWaktu.waktuAMPM(waktuSyuruk);
                    waktuZohorAMPM = splitWaktu.waktuAMPM(waktuZohor);
                    waktuAsarAMPM = splitWaktu.waktuAMPM(waktuAsar);
                    waktuMaghribAMPM = splitWaktu.waktuAMPM(waktuMaghrib);
                    waktuIsyakAMPM = splitWaktu.waktuAMPM(waktuIsyak);

                } else {

                    waktuImsak = prayerTimes.get(0);
                    waktuSubuh = prayerTimes.get(0);
                    waktuSyuruk = prayerTimes.get(1);
                    waktuZohor = prayerTimes.get(2);
                    waktuAsar = prayerTimes.get(3);
                    waktuMaghrib = prayerTimes.get(5);
                    waktuIsyak = prayerTimes.get(6);
                    waktuHari = kodDatabaseHandler.getHari(yDay);

                    waktuImsakContent = splitWaktu.waktu(waktuImsak);
                    waktuSubuhContent = splitWaktu.waktu(waktuSubuh);
                    waktuSyurukContent = splitWaktu.waktu(waktuSyuruk);
                    waktuZohorContent = splitWaktu.waktu(waktuZohor);
                    waktuAsarContent = splitWaktu.waktu(waktuAsar);
                    waktuMaghribContent = splitWaktu.waktu(waktuMaghrib);
                    waktuIsyakContent = splitWaktu.waktu(waktuIsyak);

                    waktuSubuhAlarm = splitWaktu.waktuDekat(waktuSubuh);
                    waktuZohorAlarm = splitWaktu.waktuDekat(waktuZohor);
                    waktuAsarAlarm = splitWaktu.waktuDekat(waktuAsar);
                    waktuMaghribAlarm = splitWaktu.waktuDekat(waktuMaghrib);
                    waktuIsyakAlarm = splitWaktu.waktuDekat(waktuIsyak);

                }

                // The page shows the fields refreshed just above. Only keys "1" and "9" format
                // Dhuha, and the computed keys leave Imsak's AM/PM unset, so both are formatted here.
                waktuDhuhaContent = splitWaktu.waktu(waktuDhuha);
                waktuDhuhaAMPM = splitWaktu.waktuAMPM(waktuDhuha);
                waktuImsakAMPM = splitWaktu.waktuAMPM(waktuImsak);
                txtImsak.setText(waktuImsakContent + " " + waktuImsakAMPM);
                txtSubuh.setText(waktuSubuhContent + " " + waktuSubuhAMPM);
                txtSyuruk.setText(waktuSyurukContent + " " + waktuSyurukAMPM);
                txtDhuha.setText(waktuDhuhaContent + " " + waktuDhuhaAMPM);
                txtZohor.setText(waktuZohorContent + " " + waktuZohorAMPM);
                txtAsar.setText(waktuAsarContent + " " + waktuAsarAMPM);
                txtMaghrib.setText(waktuMaghribContent + " " + waktuMaghribAMPM);
                txtIsyak.setText(waktuIsyakContent + " " + waktuIsyakAMPM);
                txtNImsak.setText(txtimsak);
                txtNSubuh.setText(txtsubuh);
                txtNSyuruk.setText(txtterbit);
                txtNDhuha.setText(txtdhuha);
                txtNZohor.setText(txtzohor);
                txtNAsar.setText(txtasar);
                txtNMaghrib.setText(txtmaghrib);
                txtNIsyak.setText(txtisyak);
                // The same asset typeface is applied to every time and label view on the page.
                for (TextView t : new TextView[]{txtImsak, txtSubuh, txtSyuruk, txtDhuha, txtZohor, txtAsar, txtMaghrib, txtIsyak,
                        txtNImsak, txtNSubuh, txtNSyuruk, txtNDhuha, txtNZohor, txtNAsar, txtNMaghrib, txtNIsyak}) {
                    t.setTypeface(typeface);
                }
            }

            // Adds the page to the container and returns it as its own key, which isViewFromObject
            // and destroyItem rely on.
            container.addView(view);

            return view;
        }

        /**
         * Removes the page that instantiateItem added. The cast holds because the key is the view
         * itself.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }


    /**
     * Adds the permission to the list when it is not granted. Returns false only when it is
     * missing and no rationale should be shown, which covers both a first request and a request
     * the user has blocked.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Sizes the AdView before loading, since an AdView needs a size before loadAd. The
     * "collapsible" extra with value "bottom" is passed through AdMobAdapter in the request.
     */
    private void loadBanner() {

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Trigger collapsible ads.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width to dp for the adaptive banner size. For example, 1080 px at
     * density 2.75 gives 392.7, cut to 392 by the int cast.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    /**
     * Shows the interstitial when at least two minutes have passed since the stored time. A stored
     * date without a time is given 00:00:00 first. Worked case: stored 08:00:00 and now 08:03:30
     * give a diff of 210,000 ms, so 3 minutes, 0 hours and 0 days, and the ad is shown; at
     * 08:01:50 the minutes come to 1 and nothing is shown. The stored time becomes now after every
     * call, shown or not, and a parse failure only prints its trace.
     */
    public void iklan() {
        KodDatabaseHandler kodDatabaseHandler = new KodDatabaseHandler(getActivity());
        String dataPresent = kodDatabaseHandler.getInterstitial();
        String date_from_db = kodDatabaseHandler.getInterstitialDate(); // tarikh ditetapkan sebelum ini
        // Splitting on a space gives one part when the stored value holds only a date. That case
        // gets the midnight time appended and saved before the parse.
        String[] dateFromDbParts = date_from_db.split(" ");
        // mengetahui tarikh semasa
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().getTime());
        if (dateFromDbParts.length < 2) { // Tetapkan masa 0000 untuk tarikh yang di set
            date_from_db = date_from_db + " " + "00:00:00";
            kodDatabaseHandler.updateInterstitialDate(date_from_db);
        }


        try {

            Date oldDate = dateFormat.parse(date_from_db); // Tarikh yang disimpan / set

            // Mengira tarikh sekarang kurang tarikh baselined
            long diff = dateFormat.parse(date).getTime() - oldDate.getTime();
            diffSeconds = diff / 1000 % 60;
            diffMinutes = diff / (60 * 1000) % 60;
            diffHours = diff / (60 * 60 * 1000) % 24;
            diffDays = diff / (24 * 60 * 60 * 1000);
            // Any gap of an hour or more, and any gap of a day or more, takes one of the show
            // branches. Within the first hour, the minutes part must exceed 1.
            if (diffDays == 0) {
                if (diffHours == 0) {
                    if (diffMinutes > 1) {

                        kodDatabaseHandler.updateInterstitial("2");
                        kodDatabaseHandler.updateInterstitialDate(date);

                        // interstitialAd is created in onResume, so this call needs the fragment
                        // to have been resumed at least once. isReady guards against showing
                        // before a load finishes.
                        if (interstitialAd.isReady()) {
                            interstitialAd.showAd();
                        }
                        kodDatabaseHandler.updateInterstitialDate(date);
                        kodDatabaseHandler.updateInterstitial("2");

                    }
                } else {


                    if (interstitialAd.isReady()) {
                        interstitialAd.showAd();
                    }
                    kodDatabaseHandler.updateInterstitialDate(date);
                    kodDatabaseHandler.updateInterstitial("2");

                }
            } else {


                if (interstitialAd.isReady()) {
                    interstitialAd.showAd();
                }
                kodDatabaseHandler.updateInterstitialDate(date);
                kodDatabaseHandler.updateInterstitial("2");

            }


        } catch (Exception e) {
            e.printStackTrace();

        }




        // These writes run whether the try block showed an ad, skipped one, or failed, so the next
        // check always measures from this call.
        kodDatabaseHandler.updateInterstitialDate(date);
        kodDatabaseHandler.updateInterstitial("2");
        kodDatabaseHandler.close();


    }

    /**
     * Receives the address service's reply on the Handler passed in onCreate. The reply string
     * must hold at least three comma-separated parts, name, latitude and longitude; fewer parts
     * make the index reads throw.
     */
    private class AddressResultReceiver extends ResultReceiver {
        AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Address string or error message sent from the intent service.
            mAddressOutput = resultData.getString("com.oblatra.jadwalsholatindonesia.RESULT_DATA_KEY");

            // Parts: name, latitude, longitude
            if (resultCode == 0) {
                String[] temp;
                String delimeter = ",";

                // Worked case: "Town,3.1,101.6" gives the label "Town", latitude 3.1 and longitude
                // 101.6. Any result code other than 0 parses the same parts but shows the raw
                // coordinates instead of the name.
                temp = mAddressOutput.split(delimeter);
                String town = temp[0];
                String latitudeText = temp[1];
                String longitudeText = temp[2];

                latitudeText = latitudeText.replaceAll(",", ".");
                longitudeText = longitudeText.replaceAll(",", ".");

                latitude = Double.parseDouble(latitudeText);
                longitude = Double.parseDouble(longitudeText);

                txtLocation = view.findViewById(R.id.txtLocation);
                txtLocation.setText(town);

            } else {
                String town, latitudeText, longitudeText;
                String delimeter = ",";
                String[] temp;

                temp = mAddressOutput.split(delimeter);
                town = temp[0];
                latitudeText = temp[1];
                longitudeText = temp[2];

                latitudeText = latitudeText.replaceAll(",", ".");
                longitudeText = longitudeText.replaceAll(",", ".");

                latitude = Double.parseDouble(latitudeText);
                longitude = Double.parseDouble(longitudeText);
                txtLocation = view.findViewById(R.id.txtLocation);
                txtLocation.setText("Lat : " + latitudeText + " Lon : " + longitudeText);
            }

            // Clearing the request flag means a later getAddress starts the service only once.
            // processUtama then recomputes the times with the new coordinates.
            mAddressRequested = false;
            processUtama(0);

        }
    }

    /**
     * The dialog is created once and reused for later downloads. It cannot be cancelled, so it
     * stays until dismissProgressDialog runs from the reply or failure callback.
     */
    private void showProgressDialog() {
        if (pDialog_update == null) {
            pDialog_update = new ProgressDialog(getActivity());
            // Showing progress dialog before making http request

            pDialog_update.setMessage("Loading... ");

            pDialog_update.setIndeterminate(false);

            pDialog_update.setCancelable(false);

        }
        pDialog_update.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so it can be called
     * from both callbacks and from onDestroy.
     */
    private void dismissProgressDialog() {

        // Dismiss the progress dialog
        if (pDialog_update != null && pDialog_update.isShowing()) {
            pDialog_update.dismiss();
        }
    }


    /**
     * The request goes through the activity, and any exception is swallowed, so a failed request
     * leaves the card state to the onStart check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void getNotificationPermission() {

        try {
            int SDK_INT = Build.VERSION.SDK_INT;
            // The notification permission exists only from API 33, hence the TIRAMISU check.
            if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Requests the exact-alarm permission through the activity on API 34 and later. Any exception
     * is swallowed.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void getExactPermission() {

        try {
            int SDK_INT = Build.VERSION.SDK_INT;
            // The UPSIDE_DOWN_CAKE check limits this request to API 34 and later.
            if (SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.SCHEDULE_EXACT_ALARM}, REQUEST_SCHEDULE_EXACT_ALARM);
            }
        } catch (Exception e) {
            // Ignore
        }


    }

    /**
     * Runs after onCreateView, so the cards already exist. Each permission is requested unless a
     * rationale is due, and then the cards are refreshed. When the notification card is visible,
     * its listener is set to openNotificationSettings, replacing the app-details listener set in
     * onCreateView.
     */
    @Override
    public void onStart() {
        super.onStart();
        int SDK_INT = Build.VERSION.SDK_INT;

        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {

            } else {
                getNotificationPermission();
            }
        }

        if (SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.SCHEDULE_EXACT_ALARM)) {

            } else {
                getExactPermission();
            }
        }

        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (areNotificationsEnabled(getActivity())) {
                cardViewPermission.setVisibility(View.GONE);
            } else {
                cardViewPermission.setVisibility(View.VISIBLE);

                cardViewPermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNotificationSettings();
                    }
                });
            }
        } else {
            cardViewPermission.setVisibility(View.GONE);
        }
        // On API 34 and later, alarms are set each start while exact alarms are allowed, and the
        // card appears while they are not.
        if (SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            if (alarmManager.canScheduleExactAlarms()) {
                alarm.setAlarm(getActivity());
                cardViewPermissiontwo.setVisibility(View.GONE);
            } else {
                cardViewPermissiontwo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only the notification request code is handled here, by hiding the card on a grant and
     * showing it on a denial or an empty result. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    final CardView cardViewPermission = view.findViewById(R.id.card_view_permission);
                    cardViewPermission.setVisibility(View.GONE);
                } else {
                    final CardView cardViewPermission = view.findViewById(R.id.card_view_permission);
                    cardViewPermission.setVisibility(View.VISIBLE);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * A running timer is only cancelled here. Otherwise the pager is rebuilt, which starts a fresh
     * countdown in instantiateItem. A new interstitial is created and loaded on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isRunning) {
            yourCountDownTimer.cancel();
            isRunning = false;
        } else {
            setViewPagerItemsWithAdapter(0);
        }

        // Registered on each resume and unregistered in onPause. The two calls must stay paired,
        // since unregistering a receiver that is not registered throws IllegalArgumentException.
        getActivity().registerReceiver(mMessageReceiver, new IntentFilter("unique_name"));
        createInterstitialAd();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Stops the countdown so it does not tick in the background, and undoes the onResume
     * registration.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isRunning) {
            yourCountDownTimer.cancel();
            isRunning = false;
        }

        getActivity().unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onDestroy() {

        // Stops the countdown so its ticks no longer write to this fragment's views, and closes
        // the download's dialog while its window is still there.
        if (isRunning) {
            yourCountDownTimer.cancel();
            isRunning = false;
        }
        dismissProgressDialog();
        super.onDestroy();

    }

    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;



    /**
     * Builds a new MaxInterstitialAd for the ad unit from resources on each resume, with this
     * fragment as listener, and starts the first load. iklan uses whichever instance was created
     * last.
     */
    void createInterstitialAd() {

        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.max_fullscreen), getActivity());
        // Hook up listener for ad events

        interstitialAd.setListener(this);

        // Load the first ad
        interstitialAd.loadAd();

    }

    /**
     * A successful load resets the backoff, so the next failure waits 2 seconds again.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
        // Reset retry attempt
        retryAttempt = 0;
    }

    /**
     * The delay is 2 to the power min(6, retryAttempt) seconds: attempt 1 waits 2 s, attempt 3
     * waits 8 s, and attempt 6 or later waits 64 s.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay of 64 seconds
        retryAttempt++;
        long delayMillis = TimeUnit.SECONDS.toMillis( ( long ) Math.pow( 2, Math.min( 6, retryAttempt )) );

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {}

    /**
     * Loads the next ad as soon as one closes, so iklan usually finds it ready.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        // Interstitial Ad is hidden. Pre-load the next ad.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {}

    /**
     * Starts a new load and shows the error text in a long toast.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

        // Interstitial ad failed to display; load the next ad.
        interstitialAd.loadAd();

        Toast.makeText(getActivity(), "Error: "+error, Toast.LENGTH_LONG).show();
    }

    /**
     * Receives broadcasts with action "unique_name", stops the countdown and rebuilds the page at
     * position 0, so the next prayer is picked again. Every sender must include the "message"
     * extra: without it, message is null and the first equals call throws. The five message checks
     * have empty bodies.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isRunning) {
                yourCountDownTimer.cancel();
                isRunning = false;
            }

            int viewItems = 0;
            String message = intent.getStringExtra("message");
            String waktu = intent.getStringExtra("waktu");
            setViewPagerItemsWithAdapter(viewItems);
            if (message.equals("subuh")) {
            }
            if (message.equals("zohor")) {
            }
            if (message.equals("asar")) {
            }
            if (message.equals("maghrib")) {
            }
            if (message.equals("isyak")) {
            }
        }
    };



    /**
     * Native methods from native-lib. msia gives the base URL for the Malaysian and London
     * downloads, and isia gives it for the Indonesian download.
     */
    public native String msia();
    public native String isia();
    public native String london();
}
