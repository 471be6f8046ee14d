package app.annotation

/** Marks an ApiService method whose responses CacheInterceptor keeps in the encrypted cache. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Cacheable
