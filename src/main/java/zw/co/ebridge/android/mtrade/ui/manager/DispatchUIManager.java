/*
 * Binds the views of a dispatch form (truck, driver, satellite point, buyer and destination
 * fields, plus an error line) and moves data between those views and DTOs. The constructor looks
 * up every view from the root view and starts with the buyer area hidden.
 * setupSatellitePointSpinner installs an adapter whose position 0 is a placeholder, and the index
 * offset in populateForm and the checks in getSelectedSatellitePoint both rely on it. The
 * spinner's selection listener sets the title text and shows or hides the buyer area. validateForm
 * reports the first empty required field, and the getters build DTOs from the trimmed field text.
 */
package zw.co.ebridge.android.mtrade.ui.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import zw.co.ebridge.android.mtrade.R;
import zw.co.ebridge.android.mtrade.dto.BuyerDTO;
import zw.co.ebridge.android.mtrade.dto.DestDTO;
import zw.co.ebridge.android.mtrade.dto.DispatchSessionDTO;
import zw.co.ebridge.android.mtrade.dto.DriverDTO;
import zw.co.ebridge.android.mtrade.dto.SatellitePointDTO;
import zw.co.ebridge.android.mtrade.dto.TruckDTO;
import zw.co.ebridge.android.mtrade.dto.TruckDriverDTO;
import zw.co.ebridge.android.mtrade.util.Utils;

public class DispatchUIManager {
    private final Context context;
    private final Spinner spinnerSatellitePoint;
    private final TextView tvSatellitePointTitle;
    private final TextView tvBuyerName;
    private final TextView tvBuyerCode;
    /**
     * Not final because it is set only when the buyer name view's parent is a LinearLayout; if it
     * stays null, the show and hide methods switch to their per-view fallback.
     */
    private LinearLayout buyerSection;
    private final EditText etHorseNumber;
    private final EditText etTrailerNumber;
    private final EditText etDriverMobileNumber;
    private final EditText etDriverNameTruck;
    private final EditText etDestination;
    private final EditText etDestinationCode;
    private final TextView errorTextView;
    
    public DispatchUIManager(Context context, View rootView) {
        this.context = context;
        
        // Every view must exist under rootView; the calls on tvBuyerName and tvSatellitePointTitle
        // below would fail on a missing view.
        this.spinnerSatellitePoint = rootView.findViewById(R.id.spinner_satellite_name);
        this.tvSatellitePointTitle = rootView.findViewById(R.id.tv_satellite_point_title);
        this.tvBuyerName = rootView.findViewById(R.id.et_buyer_name);
        this.tvBuyerCode = rootView.findViewById(R.id.et_buyer_code);
        
        // Find the parent LinearLayout containing the buyer section
        View parent = (View) tvBuyerName.getParent();
        if (parent instanceof LinearLayout) {
            buyerSection = (LinearLayout) parent;
            // Find the TextView with "Buyer" text, which is likely the label above the buyer info
            for (int i = 0; i < buyerSection.getChildCount(); i++) {
                View child = buyerSection.getChildAt(i);
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    if ("Buyer".equals(textView.getText().toString())) {
                        // Found the buyer label TextView
                        break;
                    }
                }
            }
        }
        
        this.etHorseNumber = rootView.findViewById(R.id.et_horse_number);
        this.etTrailerNumber = rootView.findViewById(R.id.et_trailer_number);
        this.etDriverMobileNumber = rootView.findViewById(R.id.et_driver_mobile_number);
        this.etDriverNameTruck = rootView.findViewById(R.id.et_driver_name_truck);
        this.etDestination = rootView.findViewById(R.id.et_destination);
        this.etDestinationCode = rootView.findViewById(R.id.et_destination_code);
        this.errorTextView = rootView.findViewById(R.id.error_text);
        
        // Initialize state
        tvSatellitePointTitle.setEnabled(false);
        tvBuyerName.setEnabled(false);
        tvBuyerCode.setEnabled(false);
        
        // Initially hide the buyer section until a satellite point with a buyer is selected
        hideBuyerSection();
    }
    
    /**
     * Hides the whole cached parent layout when there is one. Otherwise it hides the name and code
     * views and the first sibling TextView whose text is exactly "Buyer", so a label with any
     * other text stays visible.
     */
    private void hideBuyerSection() {
        // If we have a reference to the parent layout, hide the entire section
        if (buyerSection != null) {
            buyerSection.setVisibility(View.GONE);
        } else {
            // Fallback: hide the buyer fields individually
            tvBuyerName.setVisibility(View.GONE);
            tvBuyerCode.setVisibility(View.GONE);
            
            // Also hide the "Buyer" label next to these fields
            if (tvBuyerName.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) tvBuyerName.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (child instanceof TextView && "Buyer".equals(((TextView) child).getText().toString())) {
                        child.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Mirror of hideBuyerSection. It makes the same views VISIBLE, so the two methods can
     * alternate without leaving the label and the fields out of step.
     */
    private void showBuyerSection() {
        // If we have a reference to the parent layout, show the entire section
        if (buyerSection != null) {
            buyerSection.setVisibility(View.VISIBLE);
        } else {
            // Fallback: show the buyer fields individually
            tvBuyerName.setVisibility(View.VISIBLE);
            tvBuyerCode.setVisibility(View.VISIBLE);
            
            // Also show the "Buyer" label next to these fields
            if (tvBuyerName.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) tvBuyerName.getParent();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (child instanceof TextView && "Buyer".equals(((TextView) child).getText().toString())) {
                        child.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    }
    

    /**
     * Builds an adapter that shows each buyer's name in both the closed spinner and its dropdown.
     * For a null item, the default text from the base adapter is kept.
     */
    public void setupBuyerSpinner(List<BuyerDTO> buyerDTOList) {
        ArrayAdapter<BuyerDTO> adapter = new ArrayAdapter<BuyerDTO>(context, android.R.layout.simple_spinner_item, buyerDTOList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                BuyerDTO buyerDTO = getItem(position);
                if (buyerDTO != null) {
                    textView.setText(buyerDTO.getName());
                }
                return textView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
                BuyerDTO buyerDTO = getItem(position);
                if (buyerDTO != null) {
                    textView.setText(buyerDTO.getName());
                }
                return textView;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    }

    /**
     * Puts a placeholder at index 0 whose name and code are both "- Pick SAT -", followed by the
     * given points in order. A null list leaves only the placeholder. For example, three points
     * give four entries, and the input point at index 2 appears at position 3.
     */
    public void setupSatellitePointSpinner(List<SatellitePointDTO> satellitePointDTOS) {
        // Create a default option item
        SatellitePointDTO defaultOption = new SatellitePointDTO();
        defaultOption.setName("- Pick SAT -");
        defaultOption.setCode("- Pick SAT -");
        List<SatellitePointDTO> spinnerList = new ArrayList<>();
        spinnerList.add(defaultOption);
        if (satellitePointDTOS != null) {
            spinnerList.addAll(satellitePointDTOS);
        }
        
        // Both overrides display the code, not the name. That matches getSelectedSatellitePoint,
        // which treats an empty code as no selection.
        ArrayAdapter<SatellitePointDTO> adapter = new ArrayAdapter<SatellitePointDTO>(context, android.R.layout.simple_spinner_item, spinnerList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                SatellitePointDTO satellitePointDTO = getItem(position);
                if (satellitePointDTO != null) {
                    textView.setText(satellitePointDTO.getCode());
                }
                return textView;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getDropDownView(position, convertView, parent);
                SatellitePointDTO satellitePointDTO = getItem(position);
                if (satellitePointDTO != null) {
                    textView.setText(satellitePointDTO.getCode());
                }
                return textView;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSatellitePoint.setAdapter(adapter);
        
        // Set up item selection listener
        spinnerSatellitePoint.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item is read before the position is checked. On position 0 it is the
                // placeholder and is not used.
                SatellitePointDTO selectedSatellite = (SatellitePointDTO) parent.getItemAtPosition(position);
                
                // Position 0 is the placeholder. It restores the plain title, clears the buyer
                // texts and hides the buyer area, the same as onNothingSelected.
                if (position == 0) {
                    // Default option is selected, reset UI
                    tvSatellitePointTitle.setText("Satellite Point");
                    tvBuyerName.setText("");
                    tvBuyerCode.setText("");
                    hideBuyerSection();
                } else {
                    // User selected a valid satellite point
                    tvSatellitePointTitle.setText("Satellite Point - " + selectedSatellite.getCode());

                    // Show buyer details if available
                    if (selectedSatellite.getBuyer() != null) {
                        showBuyerSection();
                        tvBuyerName.setText(selectedSatellite.getBuyer().getName());
                        tvBuyerCode.setText(selectedSatellite.getBuyer().getCode());
                    } else {
                        hideBuyerSection();
                        tvBuyerName.setText("");
                        tvBuyerCode.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Reset UI when nothing is selected
                tvSatellitePointTitle.setText("Satellite Point");
                tvBuyerName.setText("");
                tvBuyerCode.setText("");
                hideBuyerSection();
            }
        });
    }

    /**
     * Returns a new DTO built from the current selection that keeps only guid, name, code and
     * buyer, and sets createdBy to userId. The buyer is rebuilt from its guid, name and code, or
     * left null. Returns null when getSelectedSatellitePoint finds no valid selection.
     */
    public SatellitePointDTO getSatellitePointDetailsFromForm(String userId) {
        SatellitePointDTO selectedSatellite = getSelectedSatellitePoint();
        if (selectedSatellite == null) return null;

        return SatellitePointDTO.builder()
                .guid(selectedSatellite.getGuid())
                .name(selectedSatellite.getName())
                .code(selectedSatellite.getCode())
                .createdBy(userId)
                .buyer(selectedSatellite.getBuyer() == null ? null : BuyerDTO.builder()
                        .guid(selectedSatellite.getBuyer().getGuid())
                        .name(selectedSatellite.getBuyer().getName())
                        .code(selectedSatellite.getBuyer().getCode())
                        .build()
                )
                .build();
    }

    /**
     * The placeholder has a non-empty code, so the position check is what excludes it. The null
     * and empty-code checks reject a missing selection or a point without a code. With no adapter
     * set, getSelectedItem gives null, so this also returns null.
     */
    public SatellitePointDTO getSelectedSatellitePoint() {
        SatellitePointDTO selectedSatellite = (SatellitePointDTO) spinnerSatellitePoint.getSelectedItem();

        // Check if the default option is selected (position 0)
        if (spinnerSatellitePoint.getSelectedItemPosition() == 0 ||
            selectedSatellite == null ||
            selectedSatellite.getCode() == null ||
            selectedSatellite.getCode().isEmpty()) {
            return null; // Return null if default option is selected
        }

        return selectedSatellite;
    }
    

    /**
     * session must not be null. When it has a truck driver, both the truck and the driver must
     * also be non-null, because they are dereferenced without checks.
     */
    public void populateForm(DispatchSessionDTO session, List<BuyerDTO> buyerDTOList, List<SatellitePointDTO> satellitePoints) {
        if (session.getTruckDriver() != null) {
            etHorseNumber.setText(session.getTruckDriver().getTruck().getHorseNumber());
            etTrailerNumber.setText(session.getTruckDriver().getTruck().getTrailerNumber());
            etDriverMobileNumber.setText(session.getTruckDriver().getDriver().getMobileNumber());
            etDriverNameTruck.setText(session.getTruckDriver().getDriver().getName());
        }

        // Matches by guid against the same list order that was passed to
        // setupSatellitePointSpinner. If guid is null or there is no match, the spinner is left as
        // it is.
        if (session.getSatellitePoint() != null && session.getSatellitePoint().getGuid() != null && satellitePoints != null) {
            // Find and select the satellite point in the spinner
            String satelliteGuid = session.getSatellitePoint().getGuid();
            
            for (int i = 0; i < satellitePoints.size(); i++) {
                SatellitePointDTO satellitePoint = satellitePoints.get(i);
                if (satellitePoint.getGuid() != null && satellitePoint.getGuid().equals(satelliteGuid)) {
                    // +1 because of the default option at position 0
                    spinnerSatellitePoint.setSelection(i + 1);
                    
                    // If this point has a buyer, show the buyer section
                    if (satellitePoint.getBuyer() != null) {
                        // The buyer area is also shown directly here, without waiting for the
                        // listener callback.
                        showBuyerSection();
                    }
                    break;
                }
            }
        }

        // Destination fields are filled only when the session has a destination. Otherwise they
        // keep whatever text they already have.
        if (session.getDest() != null) {
            etDestination.setText(session.getDest().getName());
            etDestinationCode.setText(session.getDest().getCode());
        }
    }
    
    /**
     * Passes a null satellite list, so the satellite spinner selection is not touched.
     */
    public void populateForm(DispatchSessionDTO session, List<BuyerDTO> buyerDTOList) {
        populateForm(session, buyerDTOList, null);
    }

    /**
     * Both the text and the visibility are set, so an error becomes visible even after hideError.
     */
    public void showError(String message) {
        errorTextView.setText(message);
        errorTextView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Hides the error line but keeps its last text.
     */
    public void hideError() {
        errorTextView.setVisibility(View.GONE);
    }
    
    public void showToast(String message) {
        Utils.showToast(context, message);
    }
    
    /**
     * Reads the four truck and driver fields with surrounding whitespace removed. There is no
     * check here, so empty strings pass through unless validateForm has been run first. The
     * trailer number is never required.
     */
    public TruckDriverDTO getTruckDriver(String createdBy) {
    	  return TruckDriverDTO.builder()
    		  		.truck(TruckDTO.builder()
		        		  .horseNumber(etHorseNumber.getText().toString().trim())
		                  .trailerNumber(etTrailerNumber.getText().toString().trim())
		                  .build()
					  )
	                .driver(DriverDTO.builder()
		                .mobileNumber(etDriverMobileNumber.getText().toString().trim())
		                .name(etDriverNameTruck.getText().toString().trim())
		                .build()
					  )
	                .createdBy(createdBy)
	                .build();
    }
    
    /**
     * Each call creates a new random UUID, so two calls for the same form give destinations with
     * different guids.
     */
    public DestDTO getDestFromForm(String userId) {
    	return DestDTO.builder()
    			.guid(UUID.randomUUID().toString())
    			.code(etDestinationCode.getText().toString().trim())
    			.name(etDestination.getText().toString().trim())
    			.createdBy(userId)
    			.build();
    }
    
    /**
     * Checks, in order: horse number, driver mobile, driver name, satellite selection, destination
     * name. It stops at the first failure, shows its message and moves focus to that field.
     * Success does not clear an earlier error; hideError does that. Trailer number and destination
     * code are not checked.
     */
    public boolean validateForm() {
        if (etHorseNumber.getText().toString().trim().isEmpty()) {
            showError("Horse # is required");
            etHorseNumber.requestFocus();
            return false;
        }
        
        if (etDriverMobileNumber.getText().toString().trim().isEmpty()) {
            showError("Driver's Mobile Number is required");
            etDriverMobileNumber.requestFocus();
            return false;
        }
        
        if (etDriverNameTruck.getText().toString().trim().isEmpty()) {
            showError("Driver's Name is required");
            etDriverNameTruck.requestFocus();
            return false;
        }
        
        // Validate that a proper satellite point is selected (not the default option)
        if (getSelectedSatellitePoint() == null) {
            showError("Please select a satellite point");
            spinnerSatellitePoint.requestFocus();
            return false;
        }
        
        if (etDestination.getText().toString().trim().isEmpty()) {
            showError("Destination is required");
            etDestination.requestFocus();
            return false;
        }
        
        return true;
    }
}
