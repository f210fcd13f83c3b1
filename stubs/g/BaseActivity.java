package g;

import android.app.Activity;
import android.view.LayoutInflater;

/**
 * Stand-in for the compat activity of the support library, whose theme and resources the build
 * does not compile. Its delegate installs the activity itself as the layout inflater's factory, once.
 */
public class BaseActivity extends Activity {

    public Delegate getDelegate() {
        return new Delegate();
    }

    public class Delegate {
        public void installViewFactory() {
            LayoutInflater inflater = LayoutInflater.from(BaseActivity.this);
            if (inflater.getFactory() == null) {
                inflater.setFactory2(BaseActivity.this);
            }
        }
    }
}
