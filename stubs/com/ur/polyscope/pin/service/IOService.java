// Stand-in for the host program's IOService.
package com.ur.polyscope.pin.service;

import com.ur.lang.react.Recipe;
import com.ur.monitor.model.Masterboard;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The controller's inputs, outputs and registers, held in memory. */
@Singleton
public class IOService {

	private static final int DIGITAL_PINS = 8;
	private static final int REGISTERS = 24;

	private final List<Pin<?>> inputs = new ArrayList<>();
	private final List<Pin<?>> outputs = new ArrayList<>();
	private final List<AnalogIOPin> analogInputs = new ArrayList<>();
	private final List<AnalogIOPin> analogOutputs = new ArrayList<>();
	private final List<Register<Double>> floatInputRegisters = new ArrayList<>();
	private final List<Register<Double>> floatOutputRegisters = new ArrayList<>();

	public IOService() {
		for (int i = 0; i < DIGITAL_PINS; i++) {
			inputs.add(new Pin<>("digital_in[" + i + "]", IOServiceType.DIGITAL, true, false, false));
			outputs.add(new Pin<>("digital_out[" + i + "]", IOServiceType.DIGITAL, false, false, false));
		}
		for (int i = 0; i < 2; i++) {
			inputs.add(new Pin<>("tool_in[" + i + "]", IOServiceType.DIGITAL, true, true, false));
			outputs.add(new Pin<>("tool_out[" + i + "]", IOServiceType.DIGITAL, false, true, false));
			analogInputs.add(new AnalogIOPin("analog_in[" + i + "]", i, true, false, 1));
			analogOutputs.add(new AnalogIOPin("analog_out[" + i + "]", i, false, false, i));
		}
		// The tool's analog inputs share their wires with the tool communication interface.
		for (int i = 2; i < 4; i++) {
			analogInputs.add(new AnalogIOPin("tool_analog_in[" + (i - 2) + "]", i, true, true, 1));
		}
		inputs.addAll(analogInputs);
		outputs.addAll(analogOutputs);
		for (int i = 0; i < REGISTERS; i++) {
			inputs.add(new Register<>("input_bit_register_" + i, IOServiceType.BOOLEAN, true, false));
			outputs.add(new Register<>("output_bit_register_" + i, IOServiceType.BOOLEAN, false, false));
			floatInputRegisters.add(new Register<>("input_double_register_" + i, IOServiceType.FLOAT, true, 0.0));
			floatOutputRegisters.add(new Register<>("output_double_register_" + i, IOServiceType.FLOAT, false, 0.0));
		}
		inputs.addAll(floatInputRegisters);
		outputs.addAll(floatOutputRegisters);
	}

	/** The controller's main board reports the range that each analog input is set to. */
	@Inject
	public IOService(Recipe<Masterboard> masterboard) {
		this();
		byte[] ranges = new byte[analogInputs.size()];
		for (AnalogIOPin each : analogInputs) {
			ranges[each.getPin()] = (byte) each.getAnalogOutputDomain();
		}
		masterboard.publish(new Masterboard(ranges));
	}

	public List<Pin<?>> getAllInputs() {
		return inputs;
	}

	public List<Pin<?>> getAllOutputs() {
		return outputs;
	}

	public List<AnalogIOPin> getAllAnalogInputPins() {
		return analogInputs;
	}

	public List<AnalogIOPin> getStandardAnalogOutputPins() {
		return analogOutputs;
	}

	/** Analog inputs that extensions add; this controller has none. */
	public List<Pin<?>> getCustomAnalogInputPins() {
		return Collections.emptyList();
	}

	/** Analog outputs that extensions add; this controller has none. */
	public List<Pin<?>> getCustomAnalogOutputPins() {
		return Collections.emptyList();
	}

	public List<Register<Double>> getGeneralPurposeFloatInputRegisters() {
		return floatInputRegisters;
	}

	public Register<?>[] getGeneralPurposeFloatOutputRegisters() {
		return floatOutputRegisters.toArray(new Register<?>[0]);
	}

	/** With tool communication on, the tool's analog inputs carry it and are left out. */
	public Predicate<Pin<?>> getToolCommEnabledPredicate(boolean toolCommEnabled) {
		return pin -> !(toolCommEnabled && pin.isTool());
	}

	/** Pins not taken by a function of the installation. */
	public static class Unassigned implements Predicate<Pin<?>> {
		@Override
		public boolean test(Pin<?> pin) {
			return !pin.isAssigned();
		}
	}

	public static class UnassignedOfType implements Predicate<Pin<?>> {
		private final IOServiceType type;

		public UnassignedOfType(IOServiceType type) {
			this.type = type;
		}

		@Override
		public boolean test(Pin<?> pin) {
			return !pin.isAssigned() && pin.getType() == type;
		}
	}

	/** Pins the user has named. */
	public static class WithUserDefinedName implements Predicate<Pin<?>> {
		@Override
		public boolean test(Pin<?> pin) {
			return pin.hasUserDefinedName();
		}
	}
}
