/*
 * Provides PageCacheStore objects through a single shared factory; create returns that shared
 * instance, while every get builds a new store.
 */
package app.inject.feature.gamma;

public final class GammaFactory implements dagger.internal.Factory<PageCacheStore> {
    public static final GammaFactory INSTANCE = new GammaFactory();

    @Override
    public PageCacheStore get() {
        return new PageCacheStore();
    }

    public static GammaFactory create(){
        return INSTANCE;
    }
}
