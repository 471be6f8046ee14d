// Stand-in for the build-generated androidx.databinding.DataBinderMapperImpl: the merged mapper of the app module.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalmero.screen.colorcall.DataBinderMapperImpl());
    }
}
