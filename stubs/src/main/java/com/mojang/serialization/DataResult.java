// Stand-in for DataFixerUpper's DataResult: a small working replacement of the members this project calls.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** Either a value or an error message (computed lazily). */
public sealed interface DataResult<R> permits DataResult.Success, DataResult.Error {

    static <R> DataResult<R> success(R value) { return new Success<>(value); }

    static <R> DataResult<R> error(Supplier<String> message) { return new Error<>(message); }

    record Success<R>(R value) implements DataResult<R> {}

    record Error<R>(Supplier<String> messageSupplier) implements DataResult<R> {
        public String message() { return messageSupplier.get(); }
    }

    default Optional<R> result() {
        return this instanceof Success<R> s ? Optional.ofNullable(s.value()) : Optional.empty();
    }

    default Optional<Error<R>> error() {
        return this instanceof Error<R> e ? Optional.of(e) : Optional.empty();
    }

    default boolean isSuccess() { return this instanceof Success; }

    default boolean isError() { return this instanceof Error; }

    default <S> DataResult<S> flatMap(Function<? super R, ? extends DataResult<S>> f) {
        if (this instanceof Success<R> s) return f.apply(s.value());
        return new Error<>(((Error<R>) this).messageSupplier());
    }

    default <S> DataResult<S> map(Function<? super R, ? extends S> f) {
        return flatMap(r -> success(f.apply(r)));
    }

    default R getOrThrow() {
        if (this instanceof Success<R> s) return s.value();
        throw new IllegalStateException(((Error<R>) this).message());
    }

    /** Reports the error (if any) to onError and returns the value if there is one. */
    default Optional<R> resultOrPartial(Consumer<String> onError) {
        error().ifPresent(e -> onError.accept(e.message()));
        return result();
    }
}
