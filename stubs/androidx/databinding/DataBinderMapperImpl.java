// Stand-in for the data-binding mapper the build tools generate per app: hands layout lookups to the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // By name, so the app's mapper (and the module mappers it chains) is loaded on the first
    // lookup that no other mapper answers.
    addMapper("de.dralelia.brainstorm.DataBinderMapperImpl");
  }
}
