/*
 * Checks that one GMT8DateAdapter registered in a shared Gson gives the same time for the same
 * date string when four threads parse it at once. Each wrong time or exception counts as a
 * failure.
 */
package com.zenrivik.client.utils.gson;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Every response's dates go through one adapter, while Retrofit converts several responses at once. */
public class GMT8DateAdapterTest {

    @Test
    public void datesReadOnSeveralThreadsAtOnceStayWhole() throws Exception {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new GMT8DateAdapter()).create();
        // The reference time is parsed once on the test thread before any concurrency, so later
        // results are compared with a single-threaded parse.
        long expected = gson.fromJson("\"2015-01-12 10:20:30\"", Date.class).getTime();
        ExecutorService threads = Executors.newFixedThreadPool(4);
        List<Future<Integer>> wrong = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            // Each of the four tasks parses the string 2000 times, 8000 parses in all.
            wrong.add(threads.submit(() -> {
                int n = 0;
                for (int i = 0; i < 2000; i++) {
                    try {
                        if (gson.fromJson("\"2015-01-12 10:20:30\"", Date.class).getTime() != expected) n++;
                    } catch (RuntimeException e) {
                        n++;
                    }
                }
                return n;
            }));
        }
        int total = 0;
        // get blocks until each task ends; the sum must be zero over all 8000 parses.
        for (Future<Integer> f : wrong) total += f.get();
        threads.shutdown();
        assertEquals(0, total);
    }
}
