package unnamed;

import dagger.hilt.DefineComponent;
import dagger.hilt.android.scopes.ViewModelScoped;

@DefineComponent(parent = ImageLoaderComponent.class)
@ViewModelScoped
public interface ViewModelSubComponent {}
