// Stand-in for DataFixerUpper's RecordCodecBuilder: a small working replacement of the members this project calls.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.Arrays;
import java.util.function.Function;
import java.util.stream.Stream;

/** One field F of a record O: its MapCodec plus the getter that reads it from O. */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static final class Mu<O> {
        private Mu() {}
    }

    /** Given to the builder function of create/mapCodec; groups the fields. */
    public static final class Instance<O> {
        private Instance() {}

        /**
         * Only one to four fields can be grouped here, while DataFixerUpper's Instance offers
         * group for up to sixteen.
         */
        public <T1> Products.P1<Mu<O>, T1> group(App<Mu<O>, T1> t1) { return new Products.P1<>(t1); }

        public <T1, T2> Products.P2<Mu<O>, T1, T2> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3> Products.P3<Mu<O>, T1, T2, T3> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4> Products.P4<Mu<O>, T1, T2, T3, T4> group(App<Mu<O>, T1> t1, App<Mu<O>, T2> t2, App<Mu<O>, T3> t3, App<Mu<O>, T4> t4) {
            return new Products.P4<>(t1, t2, t3, t4);
        }
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).codec;
    }

    /**
     * Used by Products.Pn.apply: decodes the fields in order (the first failure is the result) and
     * passes their values to constructor; encoding writes every field through its getter.
     */
    @SuppressWarnings("unchecked")
    public static <O, R> RecordCodecBuilder<O, R> combine(Function<Object[], R> constructor, App<?, ?>... apps) {
        RecordCodecBuilder<O, Object>[] fields = Arrays.copyOf(apps, apps.length, RecordCodecBuilder[].class);
        return new RecordCodecBuilder<>(o -> (R) o, new MapCodec<>() {
            public <T> Stream<T> keys(DynamicOps<T> ops) { return Arrays.stream(fields).flatMap(f -> f.codec.keys(ops)); }

            // Returns the first field's error alone and builds nothing; DataFixerUpper's record
            // codecs decode every field and join the error messages of all failing ones.
            public <T> DataResult<R> decode(DynamicOps<T> ops, MapLike<T> input) {
                Object[] values = new Object[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    DataResult<Object> r = fields[i].codec.decode(ops, input);
                    if (r instanceof DataResult.Error<Object> e) return DataResult.error(e.messageSupplier());
                    values[i] = r.getOrThrow();
                }
                return DataResult.success(constructor.apply(values));
            }

            public <T> RecordBuilder<T> encode(R input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                for (RecordCodecBuilder<O, Object> f : fields) f.codec.encode(f.getter.apply((O) input), ops, prefix);
                return prefix;
            }
        });
    }
}
