/*
 * Registers the app package's own mapper in the constructor, so lookups through this merged mapper
 * reach that package's bindings.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates; the data-binding compiler generates it for an app. It
 * merges the app's mapper, which brings in its dependencies' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.belsaren.mango.tubeflim.DataBinderMapperImpl());
    }
}
