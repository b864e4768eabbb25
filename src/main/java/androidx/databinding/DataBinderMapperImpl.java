/*
 * Lets the data binding library find the app's bindings through one merged mapper; only the app's
 * own mapper is added.
 */
package androidx.databinding;

/**
 * The app's merged mapper, as the data binding compiler would generate it: the app's own mapper and
 * the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cc.seltavik.com.dorbeno.DataBinderMapperImpl());
    }
}
