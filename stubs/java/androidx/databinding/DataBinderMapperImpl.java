// Stand-in for the class the data-binding build generates for the app module: the mapper that
// DataBindingUtil loads. It hands on to the app's own com.quarinia.audio.DataBinderMapperImpl,
// found by name so that stubs/ compiles whether or not that class is in the build.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "com.quarinia.audio.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        // A missing app mapper fails at run time here, not at build.
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor()
                    .newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app's data-binding mapper is missing", e);
        }
    }
}
