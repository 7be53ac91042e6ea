package probe;
import static org.junit.Assert.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProbeTest {
  @Test public void appStarts() {
    android.content.Context c = RuntimeEnvironment.getApplication();
    assertEquals("com.evvitra.card.angel", c.getPackageName());
    assertEquals("Solitaire", c.getString(com.evvitra.card.angel.R.string.app_name));
  }
}
