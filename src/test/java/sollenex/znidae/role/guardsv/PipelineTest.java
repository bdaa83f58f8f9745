package sollenex.znidae.role.guardsv;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PipelineTest {
	@Test
	public void reads() {
		Context c = RuntimeEnvironment.getApplication();
		assertEquals("Three Tracks", c.getString(R.string.app_name));
	}
}
