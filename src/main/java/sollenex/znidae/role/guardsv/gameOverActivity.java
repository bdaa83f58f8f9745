package sollenex.znidae.role.guardsv;
import android.app.Activity;
// SKELETON: compile-only placeholder, to be replaced with the real class.
public class gameOverActivity extends Activity {
}
