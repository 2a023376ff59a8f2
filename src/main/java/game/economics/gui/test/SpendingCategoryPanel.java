/*
 * Builds one row for a spending category: an expand button, the name label, a slider with an
 * integer value field, a float output field and a lock toggle, laid out left to right. A Linker
 * keeps the slider and both fields in step. Editing the output sets the category's output and
 * pushes that value times 100 into the slider and value field. Editing the value moves the slider,
 * and releasing the slider rewrites both fields. The slider is registered with the shared
 * MultiSliderModel, and the lock button toggles its lock there.
 */
package game.economics.gui.test;

import game.libraries.gui.ImageLoader;
import game.libraries.gui.MultiSliderModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class SpendingCategoryPanel extends JPanel {

	static final ImageIcon DOWN =
			new ImageIcon(ImageLoader.load("down.gif"));

	static final ImageIcon BLANK =
			new ImageIcon(ImageLoader.load("blank.gif"));

	static final ImageIcon LOCKED =
			new ImageIcon(ImageLoader.load("locked.gif"));

	static final ImageIcon UNLOCKED =
			new ImageIcon(ImageLoader.load("unlocked.gif"));


	/**
	 * Square size for the lock button so its icon-only face stays small.
	 */
	static final Dimension LOCK_SIZE = new Dimension(19, 19);

	private JSlider slider;
	private JTextField value;
	private JTextField output;
	private JButton expander;
	private SpendingCategory cat;
	private JPanel panel;
	private boolean expanded;
	private JButton lock;

	/**
	 * The widgets must be built before connectListeners runs, because it attaches listeners to
	 * output, value, slider, expander and lock.
	 */
	SpendingCategoryPanel(SpendingCategory cat, MultiSliderModel model) {
		this.cat = cat;
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createRaisedBevelBorder());

		panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// A 15-pixel strut on the left indents the row's contents.
		add(Box.createHorizontalStrut(15), BorderLayout.WEST);
		add(panel, BorderLayout.CENTER);
		addExpandNodebutton(panel);
		addLabel(panel);
		addSlider(panel);
		addOutputField(panel);
		addLockButton(panel);
		connectListeners(model);

	}

	private void addLockButton(JPanel panel) {
		lock = new JButton(UNLOCKED);
		lock.setPreferredSize(LOCK_SIZE);
		panel.add(lock);
	}

	private void connectListeners(final MultiSliderModel sliderModel) {
		Linker linker = new Linker();
		output.getDocument().addDocumentListener(linker);
		value.getDocument().addDocumentListener(linker);
		slider.addChangeListener(linker);
		// Opens a modal dialog, titled with the category name, that shows a CategoryPanel built
		// from this category's children.
		expander.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				CategoryPanel panel =
						new CategoryPanel(cat.getChildren());
				JOptionPane.showMessageDialog(
						SpendingCategoryPanel.this,
						panel,
						cat.getName(),
						JOptionPane.PLAIN_MESSAGE);
			}
		});
		lock.addActionListener(
				new ActionListener() {
					// Per-button lock state, which starts false to match the UNLOCKED icon set in
					// addLockButton.
					private boolean locked;

					public void actionPerformed(ActionEvent event) {
						locked = !locked;
						sliderModel.setLock(slider, locked);
						lock.setIcon(locked ? LOCKED : UNLOCKED);
					}
				});
		// Hands the slider, its value field and the category to the shared model once this panel's
		// own listeners are attached.
		sliderModel.addSlider(slider, value, cat);
	}

	private void addOutputField(JPanel panel) {
		output = new JTextField(6);
		output.setDocument(new OutputFieldDocument(this));
		panel.add(output);
	}

	private void addSlider(JPanel panel) {
		value = new JTextField(3);
		value.setDocument(new ValueFieldDocument(this));
		JPanel sliderPanel = new JPanel(new BorderLayout());
		sliderPanel.add(value, BorderLayout.NORTH);

		slider = new JSlider();
		// With JSlider's default 0 to 100 range, major ticks fall at 0, 50 and 100 and minor ticks
		// every 10.
		slider.setMajorTickSpacing(50);
		slider.setMinorTickSpacing(10);
		slider.setPaintTicks(true);
		// Shrinks the slider to two thirds of its default width, for example 200 / 3 = 66 in
		// integer division, then times 2 gives 132.
		slider.setPreferredSize(
				new Dimension(
						2*(slider.getPreferredSize().width/3),
						slider.getPreferredSize().height));
		panel.add(slider);
		panel.add(sliderPanel);
	}


	private void addLabel(JPanel panel) {
		JLabel label = new JLabel(cat.getName(), DOWN, JLabel.CENTER);
		label.setVerticalTextPosition(JLabel.BOTTOM);
		label.setHorizontalTextPosition(JLabel.CENTER);
		// A fixed 100-pixel width keeps the label column the same across rows, while the natural
		// height is kept.
		label.setPreferredSize(
				new Dimension(
						100,
						(int) label.getPreferredSize().getHeight()));
		panel.add(label);
	}

	private void addExpandNodebutton(JPanel panel) {
		expander = new JButton();
		expander.setVerticalAlignment(AbstractButton.TOP);
		if (cat.hasChildren())
			expander.setIcon(DOWN);
		else
			expander.setIcon(BLANK);
		expander.setBorder(null);
		expander.setFocusPainted(false);
		panel.add(expander);
	}

	JSlider getSlider() {
		return slider;
	}
	
	class Linker implements DocumentListener, ChangeListener {
		/**
		 * Set while the Linker itself writes to the slider or fields, so the events those writes
		 * fire return at once instead of looping back.
		 */
		boolean changing;
		void doUpdate(DocumentEvent event) {
			if(changing) return;
			try {
				changing = true;
				// Output edits go to the category first, because setOutput may return a different
				// value than the one typed, and that returned value is what the slider and value
				// field show.
				if (event.getDocument() == output.getDocument()) {
					float oldOutput = cat.getOutput();
					try {
						float out = Float.parseFloat(output.getText());
						out = cat.setOutput(out);
						// Scales the float output to the slider's integer range, for example 0.37
						// becomes 37.
						int intOut = (int)(out*100);
						slider.setValue(intOut);
						value.setText(String.valueOf(intOut));
					} catch (Exception ex) {
						try {
							cat.setOutput(oldOutput);
						} catch (Exception ex2) {
							// ok
						}
					}
				} else if (event.getDocument() == value.getDocument()) {
					// The output is read back from the category after the slider moves, so the
					// output field shows whatever the category now holds.
					slider.setValue(Integer.parseInt(value.getText()));
					output.setText(String.valueOf(cat.getOutput()));
				}
			} finally {
				changing = false;
			}
		}
		public void insertUpdate(DocumentEvent event) {
			if(changing) return;
			doUpdate(event);
		}
		/**
		 * Deleting every digit leaves empty text, and the NumberFormatException that
		 * Integer.parseInt throws for it is swallowed here.
		 */
		public void removeUpdate(DocumentEvent event) {
			if(changing) return;
			try {
				doUpdate(event);
			} catch (NumberFormatException e) {
				// ok
			}
		}
		public void changedUpdate(DocumentEvent event) {
			if(changing) return;
			doUpdate(event);
		}
        public void stateChanged(ChangeEvent event) {
            if(changing) return;
            // Skips intermediate drag positions, so the fields update only when the slider is
            // released or set directly.
            if(slider.getValueIsAdjusting()) return;
            changing = true; 
            try {
				value.setText(String.valueOf(slider.getValue()));
				output.setText(String.valueOf(cat.getOutput()));
            } finally {
				changing = false; 
            }
        }
	}
}
