// Stand-in for the data-binding mapper the build tools generate per app: hands layout lookups to the arena module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // By package name (the library appends ".DataBinderMapperImpl"), so the arena's mapper (the one
    // module whose bindings still go through data binding) is loaded on the first lookup.
    addMapper("com.aldatra.arena");
  }
}
