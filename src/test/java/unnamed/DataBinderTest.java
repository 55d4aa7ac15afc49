package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.client.osw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderTest {

    @Test
    public void inflatedBindingShowsItsVariables() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ProductsFeatureItemBinding binding = DataBinder.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_products_feature_item, parent, false);
        binding.setVariable(19, "PV-400");
        binding.setVariable(9, true);
        binding.setVariable(20, false);
        binding.executePendingBindings();

        assertEquals("PV-400", binding.nameText.getText().toString());
        ViewGroup root = (ViewGroup) binding.getRoot();
        assertEquals(View.VISIBLE, root.getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, root.getChildAt(2).getVisibility());
    }
}
