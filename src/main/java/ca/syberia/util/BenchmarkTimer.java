/*
 * Times a run of count operations between start (or construction) and stop, reading MonotonicTime,
 * and reports throughput, average time per operation and a speedup ratio against another timer;
 * every figure treats elapsed() as milliseconds.
 */
package ca.syberia.util;

import java.text.NumberFormat;

public class BenchmarkTimer {

	private final String name;
	private final long count;
	private long startTime;
	private long stopTime;

	public BenchmarkTimer(String name, long count) {
		this.name = name;
		this.count = count;
		this.startTime = MonotonicTime.now();
	}

	public void start() {
		this.startTime = MonotonicTime.now();
	}
	
	public void stop() {
		this.stopTime = MonotonicTime.now();
	}

	public double throughputPerSecond() {
		// Example: 5000 operations in 250 ms gives 5000 / 250 * 1000 = 20000 per second; the 1.0
		// forces double arithmetic, so a zero elapsed time gives Infinity instead of an exception.
		return 1.0 * getCount() / elapsed() * 1000.0;
	}

	public double averageElapsed() {
		return 1.0 * elapsed() / getCount();
	}

	@Override
	public String toString() {
		double de = elapsed();
		double tp = throughputPerSecond();
		double ta = averageElapsed();
		NumberFormat oneDecimal = NumberFormat.getInstance();
		oneDecimal.setMinimumFractionDigits(3);
		oneDecimal.setMaximumFractionDigits(3);
		NumberFormat zeroDecimal = NumberFormat.getInstance();
		zeroDecimal.setMinimumFractionDigits(0);
		zeroDecimal.setMaximumFractionDigits(0);
		NumberFormat tpFormat = oneDecimal;
		if ((tp) > 1000)
			tpFormat = zeroDecimal;
		NumberFormat taFormat = oneDecimal;
		String taUnit = "ms";
		// Per-operation times under 1 ms are shown in microseconds, e.g. 0.05 ms prints as 50.000
		// us.
		if ((ta) < 1) {
			ta *= 1000;
			taUnit = "us";
		}
		String deUnit = "ms";
		NumberFormat deFormat = zeroDecimal;
		// Above 1e3 ms the elapsed time prints as seconds, e.g. 2500 becomes 2.500 s; above 1e6
		// the fraction digits are dropped.
		if (de > 1e6) {
			de /= 1000;
			deUnit = "s";
		}
		else if (de > 1e3) {
			de /= 1000;
			deUnit = "s";
			deFormat = oneDecimal;
		}
		return zeroDecimal.format(count) + " " + name + "s in "
				+ deFormat.format(de) + " " + deUnit + " = "
				+ tpFormat.format(tp) + " " + name + "s/s" + " = "
				+ taFormat.format(ta) + " " + taUnit + "/" + name;
	}

	public void printResult() {
		System.out.println(toString());
	}

	public long getCount() {
		return count;
	}

	public String getName() {
		return name;
	}

	public long elapsed() {
		return MonotonicTime.elapsedBetween(startTime, stopTime);
	}
	
	public double speedupOver(BenchmarkTimer other) {
		// Ratio of throughputs: 20000 against 5000 per second gives 4, which describeSpeedup
		// prints with two fraction digits.
		return throughputPerSecond() / other.throughputPerSecond();
	}
	
	public String describeSpeedup(BenchmarkTimer other) {
		NumberFormat threeDecimal = NumberFormat.getInstance();
		threeDecimal.setMinimumFractionDigits(2);
		threeDecimal.setMaximumFractionDigits(2);
		return this.getName() + " is " + threeDecimal.format(speedupOver(other))
				+ " times faster than " + other.getName();
	}

	public String describeComparison(BenchmarkTimer other) {
		return describeSpeedup(other);
	}
}
