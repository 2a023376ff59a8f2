package game.libraries.gui;

import game.libraries.general.AbstractExit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * Use a list of Describable objects and generate JButtons in the panel setting
 * the result to the Describable object which can then be used to invoke the
 * class.
 */
public class DescribableList extends SelectDialog {

	/**
	 * Main constructor: for descriptions the description panel occupies the
	 * right hand panel, while just the selection occupies the left. The result
	 * is to be found in SelectDialog as the getResult methods.
	 */

	public DescribableList(Image image, String label, List list,
			String[] buttonLabels) {
		super(image, label);

		JPanel descriptionPanel = new DescriptionPanel(this, list, this);

		JPanel leftPanel = new JPanel();
			// push it over to the right
			leftPanel.add(Box.createHorizontalGlue());
			
			if (buttonLabels != null)
				for (int i = 0; i < buttonLabels.length; i++) {
					JButton button = new JButton(buttonLabels[i]);
					final String fString = buttonLabels[i];
					button.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							setResult(fString);
							setVisible(false);
						}
					});
					leftPanel.add(button);
				}
			JButton exit = new JButton("Exit");
			exit.addActionListener(AbstractExit.listener);
			leftPanel.add(exit);
		
		addLeftPanel(leftPanel);

		JScrollPane scrollPanel = new JScrollPane(descriptionPanel);
		int height = ((int) descriptionPanel.getHeight()) + 80;
		if (height > 520)
			height = 520;
		scrollPanel.setPreferredSize(new Dimension(
				( (int) descriptionPanel.getWidth()) + 50, height));
		addRightPanel(scrollPanel);
		setRightSize(scrollPanel.getPreferredSize());

		showPictureDialog();
	}

	/**
	 * The inner class to form the description panel.
	 */
	static class DescriptionPanel extends JPanel {

		/** Need access to the calling class. */
		final DescribableList describableList;
		
		/** Build a panel per Describable with its name, select button and description. */
		public DescriptionPanel(DescribableList describableList, List list,
				JDialog dialog) {
			super();
			this.describableList = describableList;

			setLayout(new GridLayout(0, 1));
			// go over the options and turn them into buttons with properties
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Describable describable = (Describable) iterator.next();
				JPanel panel = new JPanel();
				panel.setLayout(new BorderLayout());
				Border border = CustomBorder.createBorder(null, 10);
				panel.setBorder(border);
	
				String name = describable.getName();
				String description = describable.getDescription();
				
				JLabel label = new JLabel(name);
				JButton button = new JButton("Select");
				// Have to set the size to get the wrapping.
				ScrollingTextArea text = new ScrollingTextArea(120, 80);
				text.append(description);
				panel.add(label, BorderLayout.CENTER);
				panel.add(button, BorderLayout.EAST);
				panel.add(text, BorderLayout.SOUTH);

				if (!describable.isSelectable())
					button.setEnabled(false);
				else
					button.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							for (Iterator iterator = list.iterator(); iterator
									.hasNext();) {
								Selectable selectable = (Selectable) iterator.next();
								if (name.equals(selectable.getName()))
									describableList.setResult(selectable);
							}
							dialog.setVisible(false);
						}
					});

				add(panel);
			}
			int height = list.size() * 120 + 50;
			Dimension size = new Dimension(300, height);
			setSize(size);
			setPreferredSize(size);
		}

	}

}
