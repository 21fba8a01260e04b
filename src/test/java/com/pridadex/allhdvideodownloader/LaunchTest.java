package com.pridadex.allhdvideodownloader;

import static com.pridadex.allhdvideodownloader.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pridadex.allhdvideodownloader.allvideo.ActivityClasses.MainActivity;
import com.pridadex.allhdvideodownloader.splashdata.Splash;
import com.pridadex.allhdvideodownloader.splashdata.SplashActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.setUp();
    }

    @Test
    public void startReachesMainScreen() throws Exception {
        grantStorage();
        Splash splash = start(Splash.class, new Intent(app(), Splash.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        waitFor(() -> splash.isFinishing());
        Intent next = nextStarted();
        assertEquals(SplashActivity2.class.getName(), next.getComponent().getClassName());
        SplashActivity2 second = start(SplashActivity2.class, next);
        click(second, R.id.iv_start);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.findViewById(R.id.fb));
    }
}
