/*
 * Maps one layout, compass_figure8_layout, and its view tag to a binding object. getLayoutId turns
 * a tag into a layout resource id. getDataBinder checks the view's tag and builds a
 * CompassFigure8LayoutBindingImpl. collectDependencies adds the library base-adapter mapper so
 * that its layouts resolve too.
 */
package com.obdenor.obdenor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.obdenor.obdenor.databinding.CompassFigure8LayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    // Turns resource ids into local case numbers; an unregistered id gives 0 from
    // SparseIntArray.get, which skips binding.
    layoutIds.put(R.layout.compass_figure8_layout, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the tag ending in _0 is accepted, and any other tag for this layout throws.
          if ("layout/compass_figure8_layout_0".equals(tag)) {
            return new CompassFigure8LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for compass_figure8_layout is invalid. Received: " + tag);
        }
      }
    }
    // Layouts not registered here get null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // An unknown tag maps to 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  private static abstract class LayoutTagMap {
    static final HashMap<String, Integer> tagToLayoutId;
    static {
      tagToLayoutId = new HashMap<String, Integer>(1);
      tagToLayoutId.put("layout/compass_figure8_layout_0", R.layout.compass_figure8_layout);
    }
  }
}
